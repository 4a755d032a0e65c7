package com.jd.dh.app.utils;

import android.app.Application;

/**
 * Holds the application for the helpers in this package that need a context without being given
 * one (AppUtils). DoctorHelperApplication calls init first thing in its main-process setup.
 */
public final class Utils {

    private static Application sApplication;

    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void init(Application application) {
        sApplication = application;
    }

    /**
     * Null until init has run.
     */
    public static Application getApp() {
        return sApplication;
    }
}
