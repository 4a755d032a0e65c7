// Stand-in for the health container's floor engine (com.jd.health.laputa) LaputaCellUtils: the
// small layout jobs floor views ask for. Plain setters take px; the *Format setters take the
// floor style's dp values (0 and the negative MATCH_PARENT / WRAP_CONTENT pass through).
// updateFloor asks the engine showing a cell to load its page again.
package com.jd.health.laputa.platform.utils;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.health.laputa.platform.core.cell.LaputaCell;
import com.jd.health.laputa.platform.ui.view.LaputaCommonImageView;

public class LaputaCellUtils {

    private static final String TAG = "LaputaCellUtils";

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    /** A style size in dp to px; 0, MATCH_PARENT and WRAP_CONTENT stay as they are. */
    private static int format(int size) {
        return size > 0 ? dp2px(size) : size;
    }

    private static ViewGroup.LayoutParams layoutParams(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return params;
    }

    public static void wrapHeight(View view) {
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT, view);
    }

    public static void setHeight(int height, View view) {
        ViewGroup.LayoutParams params = layoutParams(view);
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setHeightFormat(int height, View view) {
        setHeight(format(height), view);
    }

    public static void setSize(int width, int height, View view) {
        ViewGroup.LayoutParams params = layoutParams(view);
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    public static void setSizeFormat(int width, int height, View view) {
        setSize(format(width), format(height), view);
    }

    public static void setMarginRightFormat(int right, View view) {
        ViewGroup.LayoutParams params = layoutParams(view);
        if (!(params instanceof ViewGroup.MarginLayoutParams)) {
            Log.w(TAG, "setMarginRightFormat: " + view + " has no margins");
            return;
        }
        ((ViewGroup.MarginLayoutParams) params).rightMargin = format(right);
        view.setLayoutParams(params);
    }

    /** Text size in dp, e.g. "15". */
    public static void setTextSizeFormat(TextView textView, String size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Float.parseFloat(size));
    }

    /** "bold" or a numeric weight of 600 and up draws bold; anything else normal. */
    public static void setFontWeight(TextView textView, String weight) {
        boolean bold = "bold".equalsIgnoreCase(weight);
        if (!bold) {
            try {
                bold = Integer.parseInt(weight) >= 600;
            } catch (NumberFormatException e) {
                bold = false;
            }
        }
        textView.setTypeface(Typeface.create(textView.getTypeface(), bold ? Typeface.BOLD : Typeface.NORMAL));
    }

    /**
     * Loads url into the image view with these corner radii in px (top-left, top-right,
     * bottom-right, bottom-left), showing placeholder (may be null) while it loads.
     */
    public static void setCornerImage(LaputaCommonImageView imageView, String url, int[] radii,
                                      Drawable placeholder) {
        imageView.setCornerRadii(radii);
        imageView.loadImage(url, placeholder);
    }

    /** Loads again the page the cell's floor is on; nothing for a cell that is not shown. */
    public static void updateFloor(LaputaCell cell) {
        if (cell == null || cell.serviceManager == null) {
            return;
        }
        cell.serviceManager.updateFloor(cell);
    }
}
