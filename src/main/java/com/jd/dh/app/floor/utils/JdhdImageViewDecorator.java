package com.jd.dh.app.floor.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jd.health.laputa.platform.utils.LaputaCellUtils;

import org.json.JSONObject;

/**
 * Applies an image style object from a floor's style extras to an ImageView: "imgUrl" is loaded
 * into it, "width" and "height" (dp, integer strings) size it. The object's "url", where a floor
 * has one, is its tap target and is read by the floor view itself.
 */
public class JdhdImageViewDecorator {

    public static void decorate(JSONObject style, ImageView imageView) {
        if (style == null || imageView == null) {
            return;
        }
        String width = style.optString("width");
        String height = style.optString("height");
        if (!TextUtils.isEmpty(width) && !TextUtils.isEmpty(height)) {
            LaputaCellUtils.setSizeFormat(Integer.parseInt(width), Integer.parseInt(height), imageView);
        } else if (!TextUtils.isEmpty(height)) {
            LaputaCellUtils.setHeightFormat(Integer.parseInt(height), imageView);
        }
        String imgUrl = style.optString("imgUrl");
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(imageView.getContext()).load(imgUrl).into(imageView);
        }
    }
}
