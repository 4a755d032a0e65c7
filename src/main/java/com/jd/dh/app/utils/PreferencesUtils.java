package com.jd.dh.app.utils;

import android.content.Context;

/**
 * Flags kept in the app's default preferences file (SharePreferenceUtil's "global").
 */
public final class PreferencesUtils {

    private PreferencesUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * A key that was never stored reads as false.
     */
    public static boolean getBoolean(Context context, String key) {
        return SharePreferenceUtil.getSharePreference(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharePreferenceUtil.getSharePreference(context).edit().putBoolean(key, value).apply();
    }
}
