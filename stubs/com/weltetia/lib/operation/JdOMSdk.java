// Stand-in for the container's operations SDK (com.weltetia.lib.operation.JdOMSdk), which fetches
// operation content (banners, pop-ups) for the signed-in user. Its server is not part of this
// program: the config keeps the user id it is told, and logs.
package com.weltetia.lib.operation;

import android.util.Log;

public class JdOMSdk {
    private static final Config CONFIG = new Config();

    public static Config getConfig() {
        return CONFIG;
    }

    public static class Config {
        private String userId;

        public synchronized void updateUserId(String userId) {
            this.userId = userId;
            Log.d("JdOMSdk", "user id " + userId);
        }
    }
}
