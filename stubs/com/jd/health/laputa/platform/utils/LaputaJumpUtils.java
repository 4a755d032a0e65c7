// Stand-in for the health container's floor engine (com.jd.health.laputa) LaputaJumpUtils: opens
// a floor page by its page id in LaputaActivity, optionally with the page's extra params (a JSON
// object text that goes into the page request).
package com.jd.health.laputa.platform.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jd.health.laputa.platform.ui.activity.LaputaActivity;

public class LaputaJumpUtils {

    public static void openLaputaActivity(Context context, String pageId) {
        openLaputaActivity(context, pageId, null);
    }

    public static void openLaputaActivity(Context context, String pageId, String json) {
        Intent intent = new Intent(context, LaputaActivity.class);
        intent.putExtra(LaputaActivity.EXTRA_PAGE_ID, pageId);
        intent.putExtra(LaputaActivity.EXTRA_PAGE_PARAMS, json);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
