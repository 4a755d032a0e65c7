/*
 * Static device and client descriptors: the version name from AppUtils, model, release and brand
 * from android.os.Build, and fixed values for area (empty), client ("android") and partner
 * ("Android").
 */
package com.jd.dh.app;

import android.os.Build;

import com.jd.dh.app.utils.AppUtils;

public class Env {

    public static String getVersionName() {
        return AppUtils.getAppVersionName();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String osVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getArea() {
        return "";
    }

    public static String getClient() {
        return "android";
    }

    public static String partner() {
        return "Android";
    }
}
