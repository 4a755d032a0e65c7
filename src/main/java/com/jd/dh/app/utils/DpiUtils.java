package com.jd.dh.app.utils;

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
}
