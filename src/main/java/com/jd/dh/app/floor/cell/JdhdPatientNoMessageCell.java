package com.jd.dh.app.floor.cell;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.health.laputa.MVHelper;
import com.jd.health.laputa.platform.core.cell.LaputaCell;

import org.json.JSONObject;

/**
 * 文件功能: 患者消息列表为空
 */

public class JdhdPatientNoMessageCell extends LaputaCell {

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper helper) {
        super.parseWith(data, helper);
    }

    @Override
    public void parseStyle(@Nullable JSONObject style) {
        super.parseStyle(style);
    }

    /**
     * Height in px the empty state may fill: that of the content area of the activity the floors
     * are shown in, or the screen height while that area is not laid out yet (or without an
     * engine).
     */
    public int getRecycleViewHeight() {
        Context context = serviceManager == null ? null : serviceManager.getContext();
        if (context instanceof Activity) {
            View content = ((Activity) context).findViewById(android.R.id.content);
            if (content != null && content.getHeight() > 0) {
                return content.getHeight();
            }
        }
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return resources.getDisplayMetrics().heightPixels;
    }
}
