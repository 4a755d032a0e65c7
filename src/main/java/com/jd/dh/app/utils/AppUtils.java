package com.jd.dh.app.utils;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * App-level helpers: version of the installed package, the system settings page of the app, and
 * the Android 9 hidden-API warning dialog.
 */
public final class AppUtils {

    private static final String TAG = "AppUtils";

    private AppUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Android 9 shows a "Detected problems with API compatibility" dialog when an app touches
     * hidden APIs. This marks the warning as already shown on the current ActivityThread, so the
     * dialog does not appear. It runs before Utils.init and needs no context. Where the platform
     * has no such field (other versions), nothing changes and the failure is logged.
     */
    public static void shieldDetectedAPIDialog() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = activityThreadClass.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field warningShown = activityThreadClass.getDeclaredField("mHiddenApiWarningShown");
            warningShown.setAccessible(true);
            warningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            Log.d(TAG, "hidden api warning not shielded: " + e);
        }
    }

    /**
     * versionName of this package, or null when the manifest declares none. Needs Utils.init.
     */
    public static String getAppVersionName() {
        PackageInfo packageInfo = getPackageInfo();
        return packageInfo == null ? null : packageInfo.versionName;
    }

    /**
     * versionCode of this package, or -1 when the package info cannot be read. Needs Utils.init.
     */
    public static int getAppVersionCode() {
        PackageInfo packageInfo = getPackageInfo();
        return packageInfo == null ? -1 : packageInfo.versionCode;
    }

    /**
     * Opens the system's details page of this app (where the user grants permissions). Started
     * from the application context, hence FLAG_ACTIVITY_NEW_TASK.
     */
    public static void getAppDetailsSettings() {
        Application app = Utils.getApp();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + app.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }

    private static PackageInfo getPackageInfo() {
        Application app = Utils.getApp();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
