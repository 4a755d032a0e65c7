package jd.cdyjy.inquire.util;

import android.app.ActivityManager;
import android.content.Context;

/**
 * The app's memory budget and the device's memory state.
 */
public class MemoryUtil {

    /**
     * The heap the app may use, in bytes.
     */
    public static int getHeapSize(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager.getMemoryClass() * 1024 * 1024;
    }

    /**
     * Whether the system counts itself low on memory.
     */
    public static boolean isLowMemory(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.lowMemory;
    }
}
