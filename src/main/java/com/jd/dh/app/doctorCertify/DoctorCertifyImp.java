/*
 * Fetches the doctor's audit info through an Rx subscription and routes the result.
 * getDoctorCertify subscribes to CertifyRepository.getHomeDoctorAuditInfo(). On success it
 * notifies the optional callback and then stores the info through UserHelper. On error it lets the
 * callback handle the code, or falls back to a default handler. The caller owns the returned
 * Subscription.
 */
package com.jd.dh.app.doctorCertify;

import android.app.Activity;
import android.content.Context;

import com.jd.dh.app.Navigater;
import com.jd.dh.app.api.Base.ErrrorCodeHelper;
import com.jd.dh.app.api.CertifyRepository;
import com.jd.dh.app.api.DefaultErrorHandlerSubscriber;
import com.jd.dh.app.utils.ToastUtils;
import com.jd.dh.common.user.UserHelper;
import com.jd.dh.common.user.bean.HomeDoctorAuditInfo;

import rx.Subscription;

/**
 * 文件功能: 执行doctorCertify接口
 */

public class DoctorCertifyImp {
    public static Subscription getDoctorCertify(CertifyRepository repository, final Context context, final DoctorCertifyInterface doctorCertifyInterface) {
        // Returns null without subscribing when repository is null, so callers must cope with a
        // null Subscription.
        if (repository == null) return null;
        Subscription impl = CertifyRepository.getHomeDoctorAuditInfo().subscribe(new DefaultErrorHandlerSubscriber<HomeDoctorAuditInfo>() {
            @Override
            public void onErrorCompleted() {
            }

            @Override
            public void onNext(HomeDoctorAuditInfo homeDoctorAuditInfo) {
                if (doctorCertifyInterface != null) {
                    doctorCertifyInterface.handleDoctorCertifySuccess(homeDoctorAuditInfo, context);
                }
                // This runs after the callback, and runs whether or not a callback was given, so
                // the stored audit info is updated on every success.
                handleCertifySuccess(homeDoctorAuditInfo, context);
            }

            @Override
            public void onErrorHandled(String code) {
                super.onErrorHandled(code);
                // A callback replaces the default handling entirely. It runs after the base
                // subscriber's own error handling in super.
                if (doctorCertifyInterface != null) {
                    doctorCertifyInterface.handleDoctorCertifyError(code, context);
                } else {
                    handleDoctorCertifyError(code, context);
                }
            }
        });
        return impl;
    }

    private static void handleCertifySuccess(HomeDoctorAuditInfo homeDoctorAuditInfo, Context context) {
        UserHelper.setDoctorAudit(context, homeDoctorAuditInfo);
    }

    /**
     * Only an expired login is acted on; every other code is ignored. The cast requires context to
     * be an Activity on this path.
     */
    private static void handleDoctorCertifyError(String errorCode, Context context) {
        switch (ErrrorCodeHelper.convertCodeEnum(errorCode)) {
            case LOGIN_INFORMATION_EXPIRED:
                ToastUtils.show(context, "登录信息过期，请重新登录");
                Navigater.gotoLoginWithClearStack((Activity) context);
                break;
        }
    }
}
