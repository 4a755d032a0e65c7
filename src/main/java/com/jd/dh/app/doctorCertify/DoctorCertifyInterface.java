/*
 * Callback contract for the doctor certification fetch: DoctorCertifyImp calls the success hook
 * with the fetched audit info and the error hook with the error code.
 */
package com.jd.dh.app.doctorCertify;

import android.content.Context;

import com.jd.dh.common.user.bean.HomeDoctorAuditInfo;

/**
 * 文件功能: 获取认证信息
 */

public interface DoctorCertifyInterface {
    void getDoctorCertify();
    void handleDoctorCertifyError(String errorCode, Context context);
    void handleDoctorCertifySuccess(HomeDoctorAuditInfo homeDoctorAuditInfo, Context context);
}
