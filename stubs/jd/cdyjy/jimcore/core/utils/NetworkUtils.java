// Stand-in for the IM core's (jd.cdyjy.jimcore) NetworkUtils: the kind of the active network, from
// ConnectivityManager.
package jd.cdyjy.jimcore.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    private static final String ACCESS_TYPE_WIFI = "ACCESS_TYPE_WIFI";
    private static final String ACCESS_TYPE_MOBILE = "ACCESS_TYPE_MOBILE";
    private static final String ACCESS_TYPE_NONE = "ACCESS_TYPE_NONE";

    /** ACCESS_TYPE_WIFI, ACCESS_TYPE_MOBILE for any other connected network, or ACCESS_TYPE_NONE. */
    public static String getNetworkClass(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return ACCESS_TYPE_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? ACCESS_TYPE_WIFI : ACCESS_TYPE_MOBILE;
    }

    public static boolean isWifi(Context context) {
        return ACCESS_TYPE_WIFI.equals(getNetworkClass(context));
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
