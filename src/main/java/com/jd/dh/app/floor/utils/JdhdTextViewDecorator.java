package com.jd.dh.app.floor.utils;

import android.text.TextUtils;
import android.widget.TextView;

import com.jd.health.laputa.platform.utils.LaputaCellUtils;

import org.json.JSONObject;

/**
 * Applies a text style object from a floor's style extras to a TextView:
 * "text", "textColor" ("#rrggbb" or "#aarrggbb"), "textFontSize" (dp) and "fontWeight"
 * ("bold" or a number). A missing or empty key leaves that property of the view as it is.
 */
public class JdhdTextViewDecorator {

    public static void decorate(JSONObject style, TextView textView) {
        if (style == null || textView == null) {
            return;
        }
        String text = style.optString("text");
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
        Integer textColor = JdhdDrawableDecorator.parseColor(style.optString("textColor"));
        if (textColor != null) {
            textView.setTextColor(textColor);
        }
        String textFontSize = style.optString("textFontSize");
        if (!TextUtils.isEmpty(textFontSize)) {
            LaputaCellUtils.setTextSizeFormat(textView, textFontSize);
        }
        String fontWeight = style.optString("fontWeight");
        if (!TextUtils.isEmpty(fontWeight)) {
            LaputaCellUtils.setFontWeight(textView, fontWeight);
        }
    }
}
