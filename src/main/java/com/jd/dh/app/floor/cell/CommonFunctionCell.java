/*
 * Laputa cell for the common-functions floor. It adds no fields, and its parseWith only defers to
 * LaputaCell's own parsing.
 */
package com.jd.dh.app.floor.cell;

import androidx.annotation.NonNull;

import com.jd.health.laputa.MVHelper;
import com.jd.health.laputa.platform.core.cell.LaputaCell;

import org.json.JSONObject;

/**
 * 文件功能: 常用功能
 */

public class CommonFunctionCell extends LaputaCell {

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper helper) {
        super.parseWith(data, helper);
    }
}
