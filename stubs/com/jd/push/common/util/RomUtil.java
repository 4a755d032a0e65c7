// Stand-in for the push SDK's ROM check (com.jd.push.common.util.RomUtil): tells which phone
// maker's system the device runs, from the system property that system sets.
package com.jd.push.common.util;

import android.text.TextUtils;

public class RomUtil {

    /** Huawei's EMUI sets ro.build.version.emui. */
    public static boolean isEMUI() {
        return !TextUtils.isEmpty(systemProperty("ro.build.version.emui"));
    }

    private static String systemProperty(String key) {
        try {
            return (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, key);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
