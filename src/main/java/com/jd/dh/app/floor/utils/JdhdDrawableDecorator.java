package com.jd.dh.app.floor.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import com.jd.health.laputa.platform.utils.LaputaCellUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Gives a view the background a floor style object describes: "bgColor" (solid), or
 * "colorArray" with "colorOrientation" (T_B, LT_RB, LB_RT, otherwise left to right) for a
 * gradient; "cornerRadiusArray" (dp: top-left, top-right, bottom-right, bottom-left) and
 * "borderColor" with "borderWidth" (dp). An object with none of the colour keys leaves the
 * background as it is.
 */
public class JdhdDrawableDecorator {

    public static void decorate(JSONObject style, View view) {
        if (style == null || view == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        boolean hasColor = false;
        Integer bgColor = parseColor(style.optString("bgColor"));
        if (bgColor != null) {
            drawable.setColor(bgColor);
            hasColor = true;
        }
        JSONArray colorArray = style.optJSONArray("colorArray");
        if (colorArray != null && colorArray.length() > 1) {
            int[] colors = new int[colorArray.length()];
            for (int i = 0; i < colorArray.length(); i++) {
                Integer color = parseColor(colorArray.optString(i));
                colors[i] = color == null ? Color.TRANSPARENT : color;
            }
            drawable.setColors(colors);
            drawable.setOrientation(orientation(style.optString("colorOrientation")));
            hasColor = true;
        }
        Integer borderColor = parseColor(style.optString("borderColor"));
        String borderWidth = style.optString("borderWidth");
        if (borderColor != null && !TextUtils.isEmpty(borderWidth)) {
            drawable.setStroke(LaputaCellUtils.dp2px(Float.parseFloat(borderWidth)), borderColor);
            hasColor = true;
        }
        if (!hasColor) {
            return;
        }
        JSONArray cornerArray = style.optJSONArray("cornerRadiusArray");
        if (cornerArray != null && cornerArray.length() >= 4) {
            float[] radii = new float[8];
            for (int i = 0; i < 4; i++) {
                float radius = LaputaCellUtils.dp2px((float) cornerArray.optDouble(i, 0));
                // GradientDrawable takes an x and a y radius per corner.
                radii[i * 2] = radius;
                radii[i * 2 + 1] = radius;
            }
            drawable.setCornerRadii(radii);
        }
        view.setBackground(drawable);
    }

    private static GradientDrawable.Orientation orientation(String colorOrientation) {
        if ("T_B".equals(colorOrientation)) {
            return GradientDrawable.Orientation.TOP_BOTTOM;
        } else if ("LT_RB".equals(colorOrientation)) {
            return GradientDrawable.Orientation.TL_BR;
        } else if ("LB_RT".equals(colorOrientation)) {
            return GradientDrawable.Orientation.BL_TR;
        }
        return GradientDrawable.Orientation.LEFT_RIGHT;
    }

    /**
     * The colour of a "#rrggbb" / "#aarrggbb" string, or null for an empty or unreadable one.
     */
    static Integer parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
