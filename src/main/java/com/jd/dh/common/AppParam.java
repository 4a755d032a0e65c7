package com.jd.dh.common;

import android.app.Application;

/**
 * Process-wide parameters of the common module. The host sets them once when the process starts,
 * before any bundle code runs.
 */
public class AppParam {
    /**
     * The process's Application; null until the host has set it.
     */
    public static Application application;
}
