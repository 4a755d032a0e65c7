/*
 * Laputa cell for the certification floor: parseWith copies a show flag and several texts and
 * links from the cell's data JSON into public fields for a view to read.
 */
package com.jd.dh.app.floor.cell;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.health.laputa.MVHelper;
import com.jd.health.laputa.platform.core.cell.LaputaCell;

import org.json.JSONObject;

/**
 * 文件功能: 认证
 */

public class JdhdCertificationCell extends LaputaCell {
    public boolean isNeedShow;//是否需要展示
    public String titleText;
    public String subTitleText;
    public String buttonText;
    public String openAppUrl;
    public String floorUrl;
    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper helper) {
        super.parseWith(data, helper);
        // optBoolean yields false when isNeedShow is absent, and optString yields an empty string
        // for a missing key. The JSON keys differ from the field names, e.g. desc feeds
        // subTitleText and url feeds openAppUrl.
        isNeedShow = data.optBoolean("isNeedShow");
        titleText = data.optString("title");
        subTitleText = data.optString("desc");
        buttonText = data.optString("button");
        openAppUrl = data.optString("url");
        floorUrl = data.optString("floor_url");
    }

    @Override
    public void parseStyle(@Nullable JSONObject style) {
        super.parseStyle(style);
    }
}
