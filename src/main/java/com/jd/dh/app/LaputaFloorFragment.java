/*
 * Laputa floor page fragment that also keeps the signed-in doctor's profile current. On each
 * onResume and each successful Laputa request, it fetches doctor info on an IO thread and stores
 * it through UserHelper on the main thread. initView adds a hidden network-warning view to the
 * root, which showFailView shows or hides. A BaseHelper created in onCreate is stopped in onStop
 * and destroyed in onDestroy, where the stored request subscription is also cancelled. The service
 * and dialog callbacks of BaseHelpInterface are empty.
 */
package com.jd.dh.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jd.dh.R;
import com.jd.dh.common.helper.BaseHelpInterface;
import com.jd.dh.common.helper.BaseHelper;
import com.jd.dh.common.tools.network.ColorAction;
import com.jd.dh.common.tools.network.ColorResponse;
import com.jd.dh.common.tools.network.ColorResponseHandler;
import com.jd.dh.common.tools.network.HttpSettingsUtils;
import com.jd.dh.common.user.UserHelper;
import com.jd.dh.common.user.bean.DocInfoEntity;
import com.jd.health.laputa.platform.ui.fragment.LaputaFragment;

import jd.cdyjy.jimcore.tcp.protocol.BaseMessage;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LaputaFloorFragment extends LaputaFragment implements BaseHelpInterface {
    private Subscription subscription;
    private View networkWarningView;

    private BaseHelper mBaseHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onStop relies on this helper having been set here.
        mBaseHelper = new BaseHelper(getActivity(), this, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the page always fetches doctor info again.
        refreshData();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        // The warning view is attached only when the root can hold children.
        if (!(rootView instanceof ViewGroup)) return;

        // The null check makes this run once per fragment instance, even if initView is called
        // again.
        if (networkWarningView == null && getContext() != null) {
            // Passing the root with attachToRoot false gives the view layout params of the root's
            // type without adding it yet; the ConstraintLayout cast below relies on this.
            networkWarningView = LayoutInflater.from(getContext().getApplicationContext())
                    .inflate(R.layout.dhapp_view_network_warning, (ViewGroup) rootView, false);
            if (rootView instanceof ConstraintLayout) {
                ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams)networkWarningView.getLayoutParams();
                // In a ConstraintLayout root this pins the banner's top to the parent's top; other
                // roots keep the default placement.
                p.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            }
            ((ViewGroup) rootView).addView(networkWarningView);
            // Stays hidden until showFailView reports a failure.
            networkWarningView.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestSuccess(boolean success) {
        super.requestSuccess(success);
        // A failed request leaves the doctor info untouched.
        if (success) {
            refreshData();
        }
    }

    @Override
    public void showFailView(String msg, boolean show) {
        // Ignored when initView did not add the view, for example when the root is not a
        // ViewGroup.
        if (networkWarningView == null) return;
        networkWarningView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void refreshData() {
        // Each call replaces the stored subscription. Errors go to ColorAction, and a null
        // response or null data leaves UserHelper unchanged.
        subscription = HttpSettingsUtils.httpSettingCall("amos_saas_getDoctorInfo", DocInfoEntity.class)
                .flatMap((Func1) new ColorResponseHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ColorResponse<DocInfoEntity>>() {
                    @Override
                    public void call(ColorResponse<DocInfoEntity> bean) {
                        if (bean != null && bean.getData() != null) {
                            UserHelper.setDoctorInfo(bean.getData());
                        }
                    }
                }, new ColorAction());
    }

    @Override
    public void onServiceCommand(int command, Object param, Object data) {

    }

    @Override
    public void onLocalLightweightNotify(Intent intent) {
    }

    @Override
    public void onServiceSentPacket(BaseMessage packet) {
    }

    @Override
    public void onServiceReceivedPacket(BaseMessage packet) {
    }

    @Override
    public void onRequestDialogCancel() {
    }

    @Override
    public void onStop() {
        mBaseHelper.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The helper is nulled after destroy; the subscription is cancelled only if it is still
        // active.
        if (mBaseHelper != null) {
            mBaseHelper.destroy();
            mBaseHelper = null;
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
