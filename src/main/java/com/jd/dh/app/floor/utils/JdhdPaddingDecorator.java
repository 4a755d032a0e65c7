package com.jd.dh.app.floor.utils;

import android.view.View;

import com.jd.health.laputa.platform.utils.LaputaCellUtils;

import org.json.JSONArray;

/**
 * Sets a view's padding from a floor style "padding" array of four dp values in the order
 * top, right, bottom, left, as the margin arrays are. A missing or shorter array leaves it as
 * it is.
 */
public class JdhdPaddingDecorator {

    public static void decorate(JSONArray padding, View view) {
        if (padding == null || padding.length() < 4 || view == null) {
            return;
        }
        view.setPadding(
                LaputaCellUtils.dp2px((float) padding.optDouble(3, 0)),
                LaputaCellUtils.dp2px((float) padding.optDouble(0, 0)),
                LaputaCellUtils.dp2px((float) padding.optDouble(1, 0)),
                LaputaCellUtils.dp2px((float) padding.optDouble(2, 0)));
    }
}
