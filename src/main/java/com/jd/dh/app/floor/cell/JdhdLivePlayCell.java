/*
 * Laputa cell for the live-broadcast floor. parseWith turns the contents array into LivePlayBean
 * items through Gson and records how many there are. If the data also has a style with
 * customLivePlayCard, it copies that style's JSON text into every item, which makes it part of
 * each item's content comparison. parseStyle separately keeps the whole style object.
 */
package com.jd.dh.app.floor.cell;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.jd.dh.app.floor.bean.LivePlayBean;
import com.jd.framework.json.TypeToken;
import com.jd.health.laputa.MVHelper;
import com.jd.health.laputa.platform.core.cell.LaputaCell;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 文件功能: 直播
 */

public class JdhdLivePlayCell extends LaputaCell {

    public List<LivePlayBean> dataList;
    public JSONObject style;
    public int totalItems;

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper helper) {
        super.parseWith(data, helper);
        JSONArray contents = data.optJSONArray("contents");
        // A missing contents array gives null and skips parsing. An empty array still gives the
        // text "[]", so it parses to an empty list.
        String data_str = contents != null ? contents.toString() : null;
        if (!TextUtils.isEmpty(data_str)) {
            dataList = new Gson().fromJson(data_str, new  TypeToken<List<LivePlayBean>>(){}.getType());
            // This style is read from the data object itself, not from parseStyle's argument. A
            // style without customLivePlayCard sets styleString to null on every item.
            JSONObject style = data.optJSONObject("style");
            if (style != null) {
                JSONObject cardStyle = style.optJSONObject("customLivePlayCard");
                String style_str = cardStyle != null ? cardStyle.toString() : null;
                for (LivePlayBean livePlayBean: dataList) {
                    livePlayBean.styleString = style_str;
                }
            }
        }
        // Without a parsed list, totalItems keeps its previous value (0 on a fresh cell).
        if (dataList != null)
            totalItems = dataList.size();
    }

    @Override
    public void parseStyle(@Nullable JSONObject style) {
        super.parseStyle(style);
        if (style == null) {
            return;
        }
        // A null style keeps whatever style was stored before.
        this.style = style;
    }
}
