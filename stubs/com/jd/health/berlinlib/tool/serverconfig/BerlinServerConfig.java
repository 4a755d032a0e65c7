// Stand-in for the health container's server switch store BerlinServerConfig
// (com.jd.health.berlinlib): no server configuration is fetched here, so every key answers
// "not configured" (null, or the caller's default) and callers use their own defaults.
package com.jd.health.berlinlib.tool.serverconfig;

import android.util.Log;

public class BerlinServerConfig {

    private static final String TAG = "BerlinServerConfig";

    private static final BerlinServerConfig INSTANCE = new BerlinServerConfig();

    public static BerlinServerConfig getInstance() {
        return INSTANCE;
    }

    /** The configured string under module/group/key: never configured here, so null. */
    public String fetchServerStringConfig(String module, String group, String key) {
        Log.d(TAG, "not configured: " + module + "/" + group + "/" + key);
        return null;
    }

    /** The configured int under module/group/key: never configured here, so defaultValue. */
    public int fetchServerIntConfig(String module, String group, String key, int defaultValue) {
        Log.d(TAG, "not configured: " + module + "/" + group + "/" + key + ", default " + defaultValue);
        return defaultValue;
    }
}
