package com.jd.dh.common.core;

import android.util.Log;

import jd.cdyjy.jimcore.core.ipc_global.MyInfo;

/**
 * Signs the app's user in to the IM core.
 */
public class IMUtils {

    private static final String TAG = "IMUtils";

    /**
     * Makes pin the IM core's user, whose pin the IM calls and the per-user stores then use. An
     * empty pin is passed on as it is.
     */
    public static void login(String pin) {
        MyInfo.mMy.pin = pin;
        Log.d(TAG, "IM user " + pin);
    }
}
