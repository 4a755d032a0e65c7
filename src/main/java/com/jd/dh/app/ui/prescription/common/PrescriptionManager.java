/*
 * Opens the add-prescription search screen or the edit-prescription detail screen from any
 * FragmentActivity and reports success through a listener. Each call looks up a headless
 * PrescriptionProxyFragment under one shared tag in the activity's fragment manager, creating one
 * if none exists. The request is then delivered on the main thread, where the fragment is attached
 * if needed and asked to launch the screen for a result. Because both methods use the same tag,
 * one proxy fragment per activity serves both add and edit.
 */
package com.jd.dh.app.ui.prescription.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 修改、新增处方管理
 */
public class PrescriptionManager {
    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a half-built instance.
     */
    private volatile static PrescriptionManager instance = null;

    /**
     * Both addRp and editRp find or attach the proxy under this tag, so they share one fragment
     * per activity.
     */
    private String tag = "add_rp_proxy_fragment";

    private PrescriptionManager() {
    }

    /**
     * The outer check skips locking once created; the inner check stops two threads that both
     * passed the outer check from each creating an instance.
     */
    public static PrescriptionManager getInstance() {
        if (instance == null) {
            synchronized (PrescriptionManager.class) {
                if (instance == null) {
                    instance = new PrescriptionManager();
                }
            }
        }
        return instance;
    }

    /**
     * 打开搜索处方页面
     *
     * @param activity      当前Activity
     * @param rxId          处方ID
     * @param diagnosis     诊断
     * @param doctorTitleId 医生职称ID
     */
    public void addRp(final FragmentActivity activity, final long rxId, final String diagnosis, final long doctorTitleId, final RpAddListener rpAddListener) {
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Reusing the fragment already registered under the tag keeps repeated calls from adding
        // duplicate proxies.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = PrescriptionProxyFragment.newInstance(activity);
        }
        // If another kind of fragment holds the tag, the request is dropped and the listener is
        // never called.
        if (!(fragment instanceof PrescriptionProxyFragment)) return;


        // A final copy is required so the anonymous Action1 can capture the fragment.
        final Fragment finalFragment = fragment;
        // 使用Action1<T>接口定义一个call()方法
        Action1<Object> action1 = new Action1<Object>() {
            // Runs on the main thread via observeOn, so the fragment transaction and activity
            // launch happen on the UI thread.
            @Override
            public void call(Object s) {
                // commitNow attaches synchronously, because the fragment must be added before it
                // can call startActivityForResult.
                if (!finalFragment.isAdded()) {
                    fragmentManager.beginTransaction().add(finalFragment, tag).commitNow();
                }
                ((PrescriptionProxyFragment) finalFragment).addRp(rxId, diagnosis, doctorTitleId, rpAddListener);
            }
        };

        // 在UI线程观察
        Observable.just(null).observeOn(AndroidSchedulers.mainThread()).subscribe(action1);
    }

    /**
     * 打开编辑处方页面
     *
     * @param activity 当前Activity
     * @param map      处方map
     */
    public void editRp(final FragmentActivity activity, final HashMap<String, Object> map, final RpEditListener rpEditListener) {
        // Same find-or-create, attach-then-forward flow as addRp, forwarding to editRp instead.
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = PrescriptionProxyFragment.newInstance(activity);
        }
        if (!(fragment instanceof PrescriptionProxyFragment)) return;

        final Fragment finalFragment = fragment;
        // 使用Action1<T>接口定义一个call()方法
        Action1<Object> action1 = new Action1<Object>() {
            @Override
            public void call(Object s) {
                if (!finalFragment.isAdded()) {
                    fragmentManager.beginTransaction().add(finalFragment, tag).commitNow();
                }
                ((PrescriptionProxyFragment) finalFragment).editRp(map, rpEditListener);
            }
        };

        // 在UI线程观察
        Observable.just(null).observeOn(AndroidSchedulers.mainThread()).subscribe(action1);
    }
}
