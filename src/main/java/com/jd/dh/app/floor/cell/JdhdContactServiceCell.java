package com.jd.dh.app.floor.cell;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.health.laputa.MVHelper;
import com.jd.health.laputa.platform.core.cell.LaputaCell;

import org.json.JSONObject;

/**
 * 文件功能: 联系客服
 */

public class JdhdContactServiceCell extends LaputaCell {

    /**
     * Adds no fields. The view takes the icon, the title and the tap target from style.extras.
     */
    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper helper) {
        super.parseWith(data, helper);
    }

    @Override
    public void parseStyle(@Nullable JSONObject style) {
        super.parseStyle(style);
    }
}
