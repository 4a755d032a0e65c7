// Stand-in for the health container's floor engine (com.jd.health.laputa) LaputaTabActivity: the
// tab screen. It fetches the tab config from the gateway (function id laputa_getTabConfig,
// params {}; data {"tabs":[{"pageIdentification","title","pageId"[,"routerUrl"]}]}), shows one
// tab button per entry and, for the selected tab, the fragment getCustomFragment gives
// (arguments "pageId", "customPageIdentification" and, when set, "routerUrl").
// selectFragment(pageIdentification) switches tabs (remembered until the config has arrived).
package com.jd.health.laputa.platform.ui.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jd.health.laputa.platform.net.LaputaRequest;
import com.jd.health.laputa.platform.ui.fragment.LaputaFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class LaputaTabActivity extends AppCompatActivity {

    private static final String TAG = "LaputaTabActivity";

    public static final String FUNCTION_TAB_CONFIG = "laputa_getTabConfig";

    private static final String STATE_SELECTED = "laputa_selected_tab";
    private static final String TAG_PREFIX = "laputa_tab_";

    private FrameLayout content;
    private LinearLayout tabBar;
    private final List<JSONObject> tabs = new ArrayList<>();
    private final List<TextView> tabButtons = new ArrayList<>();
    private boolean tabsLoaded;
    /** The tab shown, or (before the config has arrived) the one to show first. */
    private String selectedId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        content = new FrameLayout(this);
        content.setId(android.R.id.tabcontent);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        tabBar = new LinearLayout(this);
        tabBar.setId(android.R.id.tabs);
        tabBar.setOrientation(LinearLayout.HORIZONTAL);
        tabBar.setBackgroundColor(Color.WHITE);
        root.addView(tabBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        if (savedInstanceState != null) {
            selectedId = savedInstanceState.getString(STATE_SELECTED);
        }
        loadTabs();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_SELECTED, selectedId);
    }

    private void loadTabs() {
        LaputaRequest.post(FUNCTION_TAB_CONFIG, new JSONObject(), new LaputaRequest.Callback() {
            @Override
            public void onSuccess(Object data) {
                if (isDestroyed()) {
                    return;
                }
                JSONArray list = data instanceof JSONObject ? ((JSONObject) data).optJSONArray("tabs") : null;
                showTabs(list == null ? new JSONArray() : list);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (isDestroyed()) {
                    return;
                }
                Log.e(TAG, "tab config failed: " + code + " " + msg);
                TextView failView = new TextView(LaputaTabActivity.this);
                failView.setGravity(Gravity.CENTER);
                failView.setText(msg);
                content.addView(failView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
    }

    private void showTabs(JSONArray list) {
        for (int i = 0; i < list.length(); i++) {
            JSONObject tab = list.optJSONObject(i);
            if (tab == null) {
                continue;
            }
            final String id = tab.optString("pageIdentification");
            TextView button = new TextView(this);
            button.setText(tab.optString("title"));
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                    getResources().getDisplayMetrics());
            button.setPadding(0, padding, 0, padding);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectFragment(id);
                }
            });
            tabBar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            tabs.add(tab);
            tabButtons.add(button);
        }
        tabsLoaded = true;
        if (tabs.isEmpty()) {
            return;
        }
        int index = indexOf(selectedId);
        showTab(index < 0 ? 0 : index);
    }

    /** Shows the tab with this pageIdentification; unknown ids change nothing. */
    public void selectFragment(String pageIdentification) {
        if (!tabsLoaded) {
            selectedId = pageIdentification;
            return;
        }
        int index = indexOf(pageIdentification);
        if (index < 0) {
            Log.w(TAG, "no tab " + pageIdentification);
            return;
        }
        showTab(index);
    }

    /**
     * The fragment of a tab: url is the tab's routerUrl ("" when it has none). By default a
     * LaputaFragment showing the tab's page.
     */
    public Fragment getCustomFragment(String url, String pageIdentification, Bundle param) {
        LaputaFragment fragment = new LaputaFragment();
        fragment.setArguments(param);
        return fragment;
    }

    private int indexOf(String pageIdentification) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).optString("pageIdentification").equals(pageIdentification)) {
                return i;
            }
        }
        return -1;
    }

    private void showTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < tabs.size(); i++) {
            JSONObject tab = tabs.get(i);
            String id = tab.optString("pageIdentification");
            Fragment fragment = manager.findFragmentByTag(TAG_PREFIX + id);
            if (i == index) {
                if (fragment == null) {
                    String routerUrl = tab.optString("routerUrl");
                    Bundle param = new Bundle();
                    param.putString(LaputaFragment.KEY_PAGE_ID, tab.optString("pageId"));
                    param.putString(LaputaFragment.KEY_CUSTOM_PAGE_IDENTIFICATION, id);
                    if (!TextUtils.isEmpty(routerUrl)) {
                        param.putString("routerUrl", routerUrl);
                    }
                    transaction.add(android.R.id.tabcontent,
                            getCustomFragment(routerUrl, id, param), TAG_PREFIX + id);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            TextView button = tabButtons.get(i);
            button.setTextColor(i == index ? Color.parseColor("#222222") : Color.parseColor("#999999"));
            button.setTypeface(null, i == index ? Typeface.BOLD : Typeface.NORMAL);
        }
        transaction.commit();
        selectedId = tabs.get(index).optString("pageIdentification");
    }
}
