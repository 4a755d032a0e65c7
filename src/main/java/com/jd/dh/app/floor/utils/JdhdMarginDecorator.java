package com.jd.dh.app.floor.utils;

import android.view.View;
import android.view.ViewGroup;

import com.jd.health.laputa.platform.utils.LaputaCellUtils;

import org.json.JSONArray;

/**
 * Sets a view's margins from a floor style "margin" array of four dp values in the order
 * top, right, bottom, left. A missing or shorter array, or a view whose layout params carry no
 * margins, is left as it is.
 */
public class JdhdMarginDecorator {

    public static void decorate(JSONArray margin, View view) {
        if (margin == null || margin.length() < 4 || view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
        marginParams.setMargins(
                LaputaCellUtils.dp2px((float) margin.optDouble(3, 0)),
                LaputaCellUtils.dp2px((float) margin.optDouble(0, 0)),
                LaputaCellUtils.dp2px((float) margin.optDouble(1, 0)),
                LaputaCellUtils.dp2px((float) margin.optDouble(2, 0)));
        view.setLayoutParams(marginParams);
    }
}
