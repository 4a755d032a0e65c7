/*
 * Process-wide key-value store for small user settings, backed by one JDLocalCache named by
 * CACHE_NAME. defaultUser lazily builds the single instance under the class lock. The getters and
 * setters forward to the cache and fall back to the caller's default when the cache is absent.
 */
package com.jd.dh.app.data;

import com.jd.dh.app.DoctorHelperApplication;

public class AppUserDefault {


    public static final String CACHE_NAME = "AppUserDefault";

    //存放快捷回复用于提醒可以发送福利的，存boolean
    public static final String KEY_QUICK_REQLY_GUIDE = "quick_reply_guide";

    //存放是否发送过福利卡
    public static final String KEY_QUICK_REPLY_USED = "sending_welfare";

    private static AppUserDefault userDefaultInstance;

    private JDLocalCache userDefaultCache;

    /**
     * DoctorHelperApplication.instance must be set before the first defaultUser call; only the
     * application context is kept, so the singleton holds no activity.
     */
    private AppUserDefault() {
        userDefaultCache = new JDLocalCache(DoctorHelperApplication.instance.getApplicationContext(), CACHE_NAME);
    }

    public static synchronized AppUserDefault defaultUser() {
        if (userDefaultInstance == null) {
            userDefaultInstance = new AppUserDefault();
        }
        return userDefaultInstance;
    }

    public boolean getBoolean(String key ,boolean defaultValue) {
        if (userDefaultCache != null) {
            return userDefaultCache.getBoolean(key, defaultValue);
        }
        return defaultValue;
    }

    public void putBoolean(String key, boolean value) {
        if (userDefaultCache != null) {
            userDefaultCache.putBoolean(key, value);
        }
    }

    public void putString(String key, String value) {
        if (userDefaultCache != null) {
            userDefaultCache.putString(key, value);
        }
    }

    public String getString(String key, String defaultValue) {
        if (userDefaultCache != null) {
            return userDefaultCache.getString(key, defaultValue);
        }
        return defaultValue;
    }

}
