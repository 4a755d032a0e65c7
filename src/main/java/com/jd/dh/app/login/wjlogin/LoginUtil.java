package com.jd.dh.app.login.wjlogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jd.dh.app.Navigater;
import com.jd.dh.common.utils.UserUtils;

/**
 * Starts screens that need a signed-in user.
 */
public class LoginUtil {

    /**
     * Starts intent when a user is signed in; otherwise the sign-in screen opens instead and the
     * intent is dropped. A context that is no Activity starts it in a new task.
     */
    public static void startActivity(Intent intent, Context context) {
        if (!UserUtils.isLogin()) {
            Navigater.gotoLogin(context);
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
