// Stand-in for the container's upgrade SDK (com.weltetia.sdk.jdupgrade.JDUpgrade), which asks the
// upgrade server whether a newer app version exists and shows its remind dialog. The upgrade
// server is not part of this program: the user id is kept for the checks, and a check is logged
// and finds nothing, so the listener hears nothing.
package com.weltetia.sdk.jdupgrade;

import android.util.Log;

public class JDUpgrade {
    private static final String TAG = "JDUpgrade";
    private static String userId;

    public static synchronized void updateUserId(String id) {
        userId = id;
    }

    /** Checks for an upgrade (at most as often as the server allows) and reminds if one exists. */
    public static synchronized void limitedCheckAndPop(UpgradeEventListener listener) {
        Log.d(TAG, "upgrade check for user " + userId + ": no upgrade server, nothing to remind");
    }
}
