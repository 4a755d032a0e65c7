/*
 * Each method hands one message to android.util.Log at error or debug level, and String.valueOf
 * turns a null message into the text "null".
 */
package com.jd.dh.common.tools.log;

import android.util.Log;

/**
 * Log output of the common module, through android.util.Log.
 */
public class JdLogger {

    private static final String TAG = "JdLogger";

    /**
     * Logs under this class's own tag, for callers that give none.
     */
    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
