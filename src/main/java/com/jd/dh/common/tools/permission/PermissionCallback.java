package com.jd.dh.common.tools.permission;

/**
 * Result of {@link PermissionUtil#requestPermission}.
 */
public interface PermissionCallback {
    /**
     * @param granted true when every requested permission is granted
     */
    void onGranted(boolean granted);
}
