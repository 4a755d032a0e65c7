package com.jd.dh.common.utils;

/**
 * Small shared checks.
 */
public class CommonUtil {

    private static long lastSlowClickTime;

    /**
     * Guard for actions that must not run twice, such as a delete request: true when this tap
     * comes less than a second after the last accepted one. A refused tap does not move the
     * window.
     */
    public static boolean isSlowFastDoubleClick() {
        long now = System.currentTimeMillis();
        long gap = now - lastSlowClickTime;
        if (0 < gap && gap < 1000) {
            return true;
        }
        lastSlowClickTime = now;
        return false;
    }
}
