// Stand-in for the cloud-storage SDK's (com.jd.jss.sdk) settings: the mode, the storage host and
// the time-out (ms) the app sets, kept for the service.
package com.jd.jss.sdk.service.config;

import android.content.Context;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private int mode;
    private String host;
    private String timeout;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, int mode, String host, String timeout) {
        this.mode = mode;
        this.host = host;
        this.timeout = timeout;
    }

    public synchronized String getHost() {
        return host;
    }
}
