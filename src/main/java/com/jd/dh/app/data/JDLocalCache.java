/*
 * Wraps one private SharedPreferences file, named by cacheName, with typed getters that fall back
 * to the caller's default and setters that return this so calls can be chained. Writes go through
 * apply(), and clearLocalCache empties only this named file.
 */
package com.jd.dh.app.data;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class JDLocalCache {

    private SharedPreferences cachePreference;
    private String cacheName;

    public JDLocalCache(@NonNull Context context, @NonNull String cacheName) {
        this.cachePreference = context.getSharedPreferences(cacheName, Context.MODE_PRIVATE);
        this.cacheName = cacheName;
    }


    @Nullable
    public String getString(@NonNull String key, @Nullable String defaultVal) {
        String retVal = defaultVal;
        // A ClassCastException, thrown when the key holds a value of another type, is caught so
        // defaultVal is returned instead of crashing.
        try {
            retVal = cachePreference.getString(key, defaultVal);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return retVal;
    }

    public int getInt(@NonNull String key, int defaultVal) {
        int retVal = defaultVal;
        try {
            // Same fallback as getString: a stored value of another type yields defaultVal.
            retVal = cachePreference.getInt(key, defaultVal);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return retVal;
    }

    public boolean getBoolean(@NonNull String key, boolean defaultVal) {
        boolean retVal = defaultVal;
        try {
            retVal = cachePreference.getBoolean(key, defaultVal);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return retVal;
    }

    public JDLocalCache putBoolean(@NonNull String key, boolean value) {
        SharedPreferences.Editor editor = cachePreference.edit();
        if (editor != null) {
            editor.putBoolean(key, value);
            // apply does not wait for the disk write; reads through the same preferences see the
            // new value at once.
            editor.apply();
        }
        return this;
    }

    public JDLocalCache putString(@NonNull String key, String value) {
        SharedPreferences.Editor editor = cachePreference.edit();
        if (editor != null) {
            editor.putString(key, value);
            editor.apply();
        }
        return this;
    }

    //clear local cache
    public void clearLocalCache() {
        SharedPreferences.Editor editor = cachePreference.edit();
        if (editor != null) {
            editor.clear();
            editor.apply();
        }
    }
}
