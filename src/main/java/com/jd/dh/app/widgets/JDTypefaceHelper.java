/*
 * Loads three font assets lazily and caches each one in a static field for the life of the
 * process, so later calls skip the asset read.
 */
package com.jd.dh.app.widgets;

import android.content.Context;
import android.graphics.Typeface;

public class JDTypefaceHelper {
    private static volatile Typeface sTypeface45;
    private static volatile Typeface sTypeface55;
    private static volatile Typeface sTypeface70;

    public static Typeface gets45Typeface(Context context) {
        // Double-checked locking: the volatile fields make a fully built typeface visible to other
        // threads, and the second null check under the class lock stops two threads from both
        // loading it. The context is used only on the first load.
        if (null == sTypeface45) {
            synchronized (JDTypefaceHelper.class) {
                if (null == sTypeface45) {
                    sTypeface45 = Typeface.createFromAsset(context.getAssets(), "fonts/HYQiHei-45S.ttf");
                }
            }
        }

        return sTypeface45;
    }
    public static Typeface gets55Typeface(Context context) {
        if (null == sTypeface55) {
            synchronized (JDTypefaceHelper.class) {
                if (null == sTypeface55) {
                    sTypeface55 = Typeface.createFromAsset(context.getAssets(), "fonts/HYQiHei-55S.ttf");
                }
            }
        }

        return sTypeface55;
    }

    public static Typeface gets70Typeface(Context context) {
        if (null == sTypeface70) {
            synchronized (JDTypefaceHelper.class) {
                if (null == sTypeface70) {
                    sTypeface70 = Typeface.createFromAsset(context.getAssets(), "fonts/HYQiHei-70S.ttf");
                }
            }
        }

        return sTypeface70;
    }

}
