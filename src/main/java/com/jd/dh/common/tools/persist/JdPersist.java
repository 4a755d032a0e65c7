package com.jd.dh.common.tools.persist;

import android.content.Context;
import android.content.SharedPreferences;

import com.jd.dh.common.AppParam;

/**
 * Small app-wide key-value store in SharedPreferences, so values survive a restart. It needs
 * {@link AppParam#application}.
 */
public class JdPersist {

    private static final String PREFERENCES_NAME = "jd_persist";

    private static SharedPreferences preferences() {
        return AppParam.application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns defaultValue when the key was never written.
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
