package com.jd.dh.app.login.web;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.dh.app.DoctorHelperApplication;
import com.jd.dh.app.utils.SharePreferenceUtil;

import java.util.List;
import java.util.Map;

/**
 * Key/value store the web pages keep through the JS bridge (set/get/delAppCache). Each value is
 * kept as its JSON text in its own preferences file, so it outlives the page and the process.
 */
public class WebViewCacheManager {

    private static final String CACHE_SP = "webview_cache";

    private static volatile WebViewCacheManager instance;

    private WebViewCacheManager() {
    }

    public static WebViewCacheManager getInstance() {
        if (instance == null) {
            synchronized (WebViewCacheManager.class) {
                if (instance == null) {
                    instance = new WebViewCacheManager();
                }
            }
        }
        return instance;
    }

    private SharedPreferences preferences() {
        return SharePreferenceUtil.getSharePreference(DoctorHelperApplication.context(), CACHE_SP);
    }

    /**
     * Stores every key of data with its value, replacing what the key held. Returns false when
     * the values could not be written.
     */
    public boolean saveCache(JSONObject data) {
        try {
            SharedPreferences.Editor editor = preferences().edit();
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                editor.putString(entry.getKey(), JSON.toJSONString(entry.getValue()));
            }
            return editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The stored values of these keys as one object; keys never stored are left out. Null when
     * the store could not be read.
     */
    public JSONObject getCache(List<String> keys) {
        try {
            SharedPreferences preferences = preferences();
            JSONObject result = new JSONObject();
            for (String key : keys) {
                String value = preferences.getString(key, null);
                if (value != null) {
                    result.put(key, JSON.parse(value));
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void delCache(List<String> keys) {
        SharedPreferences.Editor editor = preferences().edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
