package com.jd.dh.app.floor.utils;

import android.text.TextUtils;
import android.view.View;

import com.jd.health.laputa.platform.utils.LaputaCellUtils;

import org.json.JSONObject;

/**
 * Styles a divider line from a floor style object: "bgColor" is the line colour, "height" (dp,
 * integer string) its thickness, "margin" its margins (see JdhdMarginDecorator).
 */
public class JdhdDividerDecorator {

    public static void decorate(JSONObject style, View divider) {
        if (style == null || divider == null) {
            return;
        }
        Integer color = JdhdDrawableDecorator.parseColor(style.optString("bgColor"));
        if (color != null) {
            divider.setBackgroundColor(color);
        }
        String height = style.optString("height");
        if (!TextUtils.isEmpty(height)) {
            LaputaCellUtils.setHeightFormat(Integer.parseInt(height), divider);
        }
        JdhdMarginDecorator.decorate(style.optJSONArray("margin"), divider);
    }
}
