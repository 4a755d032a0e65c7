package com.jd.dh.common.utils;

import jd.wjlogin_sdk.common.WJLoginHelper;

/**
 * Access to the sign-in SDK, which keeps the signed-in user's pin and A2 ticket.
 */
public class UserUtils {

    /**
     * This app's id at the sign-in service (a placeholder); the H5 pages get it as appId.
     */
    public static final short APPID = 1001;

    public static WJLoginHelper getWJLoginHelper() {
        return WJLoginHelper.getInstance();
    }

    public static boolean isLogin() {
        return getWJLoginHelper().hasLogin();
    }

    /**
     * Answers whether a user is signed in: onSuccess when one is, onFail with the reason when
     * not. The answer comes at once, on the calling thread.
     */
    public static void checkUser(ICheckUserCallback callback) {
        if (isLogin()) {
            callback.onSuccess();
        } else {
            callback.onFail("未登录");
        }
    }

    public interface ICheckUserCallback {
        void onSuccess();

        void onFail(String msg);
    }
}
