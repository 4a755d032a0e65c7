// Stand-in for the health container's floor engine (com.jd.health.laputa) LaputaFragment: loads
// one page by its id from the gateway (function id laputa_getPageFloors, params {"pageId", plus
// the page's extra params}; data {"floors":[{type,data,style}], "hideFloorDataList":[...]}) and
// shows its floors in order through a LaputaEngine. The page data (which carries the hidden
// floors, hideFloorDataList) goes to the OnHideFloorsRequestListener. Arguments: "pageId",
// "customPageIdentification" and optionally "pageParams" (a JSON object text).
package com.jd.health.laputa.platform.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.jd.health.laputa.LaputaEngine;
import com.jd.health.laputa.platform.net.LaputaRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LaputaFragment extends Fragment {

    private static final String TAG = "LaputaFragment";

    public static final String FUNCTION_PAGE_FLOORS = "laputa_getPageFloors";

    public static final String KEY_PAGE_ID = "pageId";
    public static final String KEY_CUSTOM_PAGE_IDENTIFICATION = "customPageIdentification";
    public static final String KEY_PAGE_PARAMS = "pageParams";

    /** Told the outcome of each page load. */
    public interface OnHideFloorsRequestListener {
        /** content: the page data, whose "hideFloorDataList" holds the floors the page does not show. */
        void onSuccess(boolean isFromHttp, boolean isNeedSync, JSONObject content);

        void onFailed(boolean isFromHttp, int errorNo);
    }

    private LaputaEngine engine;
    private TextView failView;
    private OnHideFloorsRequestListener onHideFloorsRequestListener;
    /** Counts loads, so only the reply of the latest one is shown. */
    private int loadNumber;

    public static LaputaFragment newInstance(String pageId, String customPageIdentification) {
        LaputaFragment fragment = new LaputaFragment();
        Bundle args = new Bundle();
        args.putString(KEY_PAGE_ID, pageId);
        args.putString(KEY_CUSTOM_PAGE_IDENTIFICATION, customPageIdentification);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnHideFloorsRequestListener(OnHideFloorsRequestListener listener) {
        onHideFloorsRequestListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        initView(root);
        return root;
    }

    /** Puts the scrolling floor list and the fail text into the root view. */
    protected void initView(View rootView) {
        ViewGroup root = (ViewGroup) rootView;
        NestedScrollView scrollView = new NestedScrollView(root.getContext());
        LinearLayout floors = new LinearLayout(root.getContext());
        floors.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(floors, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(scrollView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        failView = new TextView(root.getContext());
        failView.setGravity(Gravity.CENTER);
        failView.setVisibility(View.GONE);
        root.addView(failView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        engine = new LaputaEngine(requireActivity(), floors, new Runnable() {
            @Override
            public void run() {
                loadPage();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadPage();
    }

    @Override
    public void onDestroyView() {
        loadNumber++;
        if (engine != null) {
            engine.clear();
        }
        super.onDestroyView();
    }

    private void loadPage() {
        Bundle args = getArguments();
        String pageId = args == null ? null : args.getString(KEY_PAGE_ID);
        JSONObject params;
        try {
            String pageParams = args == null ? null : args.getString(KEY_PAGE_PARAMS);
            params = TextUtils.isEmpty(pageParams) ? new JSONObject() : new JSONObject(pageParams);
            params.put(KEY_PAGE_ID, pageId);
        } catch (JSONException e) {
            Log.w(TAG, "page " + pageId + ": unreadable page params", e);
            params = new JSONObject();
        }
        final int load = ++loadNumber;
        LaputaRequest.post(FUNCTION_PAGE_FLOORS, params, new LaputaRequest.Callback() {
            @Override
            public void onSuccess(Object data) {
                if (load != loadNumber || getView() == null) {
                    return;
                }
                JSONObject page = data instanceof JSONObject ? (JSONObject) data : new JSONObject();
                JSONArray floors = page.optJSONArray("floors");
                engine.setFloors(floors == null ? new JSONArray() : floors);
                showFailView(null, false);
                requestSuccess(true);
                if (onHideFloorsRequestListener != null) {
                    onHideFloorsRequestListener.onSuccess(true, false, page);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (load != loadNumber || getView() == null) {
                    return;
                }
                showFailView(msg, true);
                requestSuccess(false);
                if (onHideFloorsRequestListener != null) {
                    onHideFloorsRequestListener.onFailed(true, code);
                }
            }
        });
    }

    /** Told whether the latest page load succeeded. */
    public void requestSuccess(boolean success) {
    }

    /** Shows msg over the page when show is true; hides it otherwise. */
    public void showFailView(String msg, boolean show) {
        if (failView == null) {
            return;
        }
        failView.setText(msg);
        failView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
