package com.jd.dh.common.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jd.dh.common.AppParam;
import com.jd.dh.common.tools.persist.JdPersist;
import com.jd.dh.common.user.bean.DocInfoEntity;
import com.jd.dh.common.user.bean.HomeDoctorAuditInfo;
import com.jd.dh.common.utils.UserUtils;
import com.weltetia.sdk.deeplink.DeepLinkDispatch;

/**
 * Keeps the signed-in doctor's info and certification (audit) state. Both are stored as JSON in
 * SharedPreferences, so every screen and a later start of the app read the last values back
 * until the doctor signs out. The getters return null while nothing is stored; each call hands
 * out a fresh copy.
 */
public class UserHelper {

    private static final String PREFERENCES_NAME = "jd_user";
    private static final String KEY_DOCTOR_INFO = "doctor_info";
    private static final String KEY_DOCTOR_AUDIT = "doctor_audit";

    /**
     * The login screen of the container's login bundle.
     */
    private static final String LOGIN_URI = "jingdong://bundle-login/AccountActivity";

    private static final Gson GSON = new Gson();

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private static <T> T read(Context context, String key, Class<T> type) {
        String json = preferences(context).getString(key, null);
        return json == null ? null : GSON.fromJson(json, type);
    }

    private static void write(Context context, String key, Object value) {
        preferences(context).edit().putString(key, value == null ? null : GSON.toJson(value)).apply();
    }

    public static DocInfoEntity getDoctorInfo() {
        return getDoctorInfo(AppParam.application);
    }

    public static DocInfoEntity getDoctorInfo(Context context) {
        return read(context, KEY_DOCTOR_INFO, DocInfoEntity.class);
    }

    public static void setDoctorInfo(DocInfoEntity info) {
        write(AppParam.application, KEY_DOCTOR_INFO, info);
    }

    public static HomeDoctorAuditInfo getDoctorAudit() {
        return getDoctorAudit(AppParam.application);
    }

    public static HomeDoctorAuditInfo getDoctorAudit(Context context) {
        return read(context, KEY_DOCTOR_AUDIT, HomeDoctorAuditInfo.class);
    }

    public static void setDoctorAudit(HomeDoctorAuditInfo info) {
        setDoctorAudit(AppParam.application, info);
    }

    public static void setDoctorAudit(Context context, HomeDoctorAuditInfo info) {
        write(context, KEY_DOCTOR_AUDIT, info);
    }

    /**
     * Signs the doctor out and opens the login bundle's login screen in a fresh task, so Back
     * cannot return to the signed-in screens. The sign-in, the stored doctor info and audit state
     * and the "hasLogin" mark are cleared first. The callers' flag ({false}) is not read here.
     */
    public static void logoutAndGoToLogin(Context context, boolean... flags) {
        UserUtils.getWJLoginHelper().setUser(null, null);
        preferences(context).edit().remove(KEY_DOCTOR_INFO).remove(KEY_DOCTOR_AUDIT).apply();
        JdPersist.putBoolean("hasLogin", false);
        DeepLinkDispatch.startActivityDirect(context, LOGIN_URI, null,
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
