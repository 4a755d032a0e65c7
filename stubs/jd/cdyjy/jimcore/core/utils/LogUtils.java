// Stand-in for the IM core's (jd.cdyjy.jimcore) LogUtils: writes to android.util.Log.
package jd.cdyjy.jimcore.core.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "jimcore";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
