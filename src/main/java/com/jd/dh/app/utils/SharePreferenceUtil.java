/*
 * Key names for stored app settings, and a way to get private SharedPreferences either from a
 * shared default file named "global" or from a file the caller names.
 */
package com.jd.dh.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtil {

    public static final String KEY_COOKIE_PTKEY = "KEY_COOKIE_PTKEY";
    public static final String KEY_IS_FIRST_LAUNCH = "isfirst";
    public static final String KEY_USER_PHONE_NUMBER = "PHONE_NUMBER";
    public static final String KEY_IS_ACCEPT_AGREEMENT = "ACCEPT_AGREEMENT";
    public static final String KEY_SELECT_DOCTOR = "KEY_SELECT_DOCTOR";

    /**
     * The file behind the one-argument getSharePreference; values written under the keys above go
     * there unless callers pick another file.
     */
    private static final String DEFAULT_SP = "global";

    public static SharedPreferences getSharePreference(Context context) {
        return context.getSharedPreferences(DEFAULT_SP, Context.MODE_PRIVATE);
    }

    /**
     * description 获取新的文件
     *
     * @param context
     * @param fileName
     * @return android.content.SharedPreferences
     */
    public static SharedPreferences getSharePreference(Context context, String fileName) {
        // Each fileName is a separate private file, so values stored in "global" are not visible
        // here.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}
