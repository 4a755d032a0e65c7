// Stand-in for the IM core's (jd.cdyjy.jimcore) LogUtil: writes "method: message" to android.util.Log.
package jd.cdyjy.jimcore.tools;

import android.util.Log;

public class LogUtil {

    public static void d(String tag, String method, String msg) {
        Log.d(tag, method + ": " + msg);
    }

    public static void i(String tag, String method, String msg) {
        Log.i(tag, method + ": " + msg);
    }
}
