/*
 * Headless fragment that launches SearchRpActivity or RpDetailActivity for a result and turns a
 * RESULT_OK reply into listener.onSucceed(). The listener from the latest addRp or editRp call is
 * stored in a field, and both launches use request code 1, so one pending listener serves both. It
 * also keeps its own activity reference, set by newInstance before attachment, refreshed in
 * onAttach and cleared in onDetach, and returns it from getContext.
 */
package com.jd.dh.app.ui.prescription.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.jd.dh.app.api.prescription.RpEntity;
import com.jd.dh.app.ui.prescription.activity.RpDetailActivity;
import com.jd.dh.app.ui.prescription.activity.SearchRpActivity;

import java.util.HashMap;

/**
 * 修改、新增处方fragment,应用全局单利模式的代理插件
 */
public class PrescriptionProxyFragment extends Fragment {

    /**
     * Holds only the most recent listener; a second launch before a result arrives replaces the
     * first, and the field is not cleared after success.
     */
    private BaseRpListener listener;

    private FragmentActivity activity;

    /**
     * Storing the activity here lets getContext return it even before onAttach runs.
     */
    public static PrescriptionProxyFragment newInstance(FragmentActivity activity) {
        PrescriptionProxyFragment fragment = new PrescriptionProxyFragment();
        //这里如果传词Activity.必须是FragmentActivity 之类
        fragment.setContext(activity);
        return fragment;
    }

    /**
     * Retaining the instance also keeps the listener field across rotation, so the result still
     * reaches the caller's listener.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //使得当前Fragment 在屏幕旋转也依然存在，不被自动销毁。
        setRetainInstance(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that is not a FragmentActivity leaves the field at its previous value.
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * 打开新增处方界面
     */
    public void addRp(long rxId, String diagnosis, long doctorTitleId, BaseRpListener listener) {
        // The listener is stored before launching so onActivityResult can reach it.
        this.listener = listener;
        // 声明Intent对象
        Intent intent = new Intent(getActivity(), SearchRpActivity.class);
        // 通过Intent对象将数据从AActivity传递到BActivity
        intent.putExtra("REQ_KEY_RX_ID", rxId);
        // A null or empty diagnosis is not put in the intent at all, so the receiver sees the
        // extra as absent.
        if (!TextUtils.isEmpty(diagnosis)) {
            intent.putExtra("REQ_KEY_DIAGNOSIS", diagnosis);
        }
        intent.putExtra("REQ_KEY_DOC_TITLE_ID", doctorTitleId);

        // 通过Intent对象启动另外一个Activity
        startActivityForResult(intent, 1);
    }

    /**
     * 打开修改处方界面
     */
    public void editRp(HashMap<String, Object> map, RpEditListener listener) {
        // The RpEditListener is kept in the same BaseRpListener field as the add listener.
        this.listener = listener;
        // 声明Intent对象
        Intent intent = new Intent(getActivity(), RpDetailActivity.class);
        // 通过Intent对象将数据从AActivity传递到BActivity
        if (map != null) {
            Gson gson = new Gson();
            // Round-tripping the map through JSON turns it into an RpEntity; map keys must match
            // RpEntity field names, and keys with no matching field are ignored by Gson.
            RpEntity rpEntity = gson.fromJson(gson.toJson(map), RpEntity.class);
            intent.putExtra("rpEntity", rpEntity);
            // Requires a non-null "rxId" entry in the map; its string form is sent separately.
            intent.putExtra("rxId", map.get("rxId").toString());
        }


        // 通过Intent对象启动另外一个Activity
        startActivityForResult(intent, 1);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK notifies; cancel or any other result code leaves the
        // listener uncalled.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (listener != null) {
                listener.onSucceed();
            }
        }

    }

    /**
     * Returns the stored FragmentActivity, which may be set before attachment and is null after
     * detach.
     */
    @Override
    public FragmentActivity getContext() {
        return activity;
    }

    public void setContext(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setListener(BaseRpListener listener) {
        this.listener = listener;
    }

}
