/*
 * Laputa cell for the grab-order floor: parseWith copies a header title, name, count, button title
 * and link from the nested grabOrder object into string fields.
 */
package com.jd.dh.app.floor.cell;

import androidx.annotation.NonNull;

import com.jd.health.laputa.MVHelper;
import com.jd.health.laputa.platform.core.cell.LaputaCell;

import org.json.JSONObject;

/**
 * 文件功能: 抢单
 */

public class JdhdGarbCell extends LaputaCell {
    public String headTitle;
    public String garbTitle;
    public String garbNum;
    public String goGarb;
    public String openGoGarb;
    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper helper) {
        super.parseWith(data, helper);
        // All five fields come from grabOrder, so if it is missing they all keep their previous
        // values (null on a fresh cell). The key btntitle feeds goGarb and url feeds openGoGarb.
        JSONObject object = data.optJSONObject("grabOrder");
        if (object != null) {
            headTitle = object.optString("headerTitle");
            garbTitle = object.optString("name");
            garbNum = object.optString("num");
            goGarb = object.optString("btntitle");
            openGoGarb = object.optString("url");
        }
    }
}
