package com.jd.dh.app.utils;

import android.content.Context;
import android.util.TypedValue;

import com.jd.dh.app.DoctorHelperApplication;

public class DpiUtils {

    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds positive results to the nearest pixel. Example: 10.6
        // px becomes 11.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, DoctorHelperApplication.resources().getDisplayMetrics()) + 0.5);
    }
    public static float pxToDp(int px) {
        // Inverse conversion, without rounding.
        return px / DoctorHelperApplication.resources().getDisplayMetrics().density;
    }

    /**
     * dp to px with the context's display, unrounded (callers cast or keep the fraction).
     */
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Same as dpToPx(float).
     */
    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    /**
     * dp to px with the context's display, rounded like dpToPx(float).
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dpToPx(context, dp) + 0.5);
    }

    /**
     * Width of the display in px.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Same as getScreenWidth.
     */
    public static int getDeviceWidth(Context context) {
        return getScreenWidth(context);
    }
}
