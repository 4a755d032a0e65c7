// Stand-in for the IM core's (jd.cdyjy.jimcore) TelephoneUtils: the device id, here an id made for
// this installation on first use and kept in the app's preferences.
package jd.cdyjy.jimcore.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import jd.cdyjy.jimcore.App;

public class TelephoneUtils {
    private static final String PREFS = "jimcore_device";
    private static final String KEY_DEVICE_ID = "device_id";
    private static String deviceId;

    public static synchronized String getDeviceId() {
        if (deviceId != null) {
            return deviceId;
        }
        Context context = App.getAppContext();
        if (context == null) {
            // Before the application exists the id is made for this run only.
            deviceId = UUID.randomUUID().toString();
            return deviceId;
        }
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        deviceId = sp.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            sp.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }
}
