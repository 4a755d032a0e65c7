/*
 * Laputa cell for one message category in the message center. parseWith copies the latest title,
 * unread count, icon, time and category fields from the data. It takes the router link from the
 * nested jumpLinkInfo object.
 */
package com.jd.dh.app.floor.cell;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.health.laputa.MVHelper;
import com.jd.health.laputa.platform.core.cell.LaputaCell;

import org.json.JSONObject;

/**
 * 文件功能: 消息中心 消息分类
 */

public class JdhdMessageTypeCell extends LaputaCell {
    public String  newTitle;
    public int  unReadNum;
    public String  picUrl;
    public String newTime;
    public int msgCategory;
    public String msgCategoryName;
    public String routerUrl;

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper helper) {
        super.parseWith(data, helper);
        newTitle = data.optString("newTitle");
        // A missing unread count reads as 0, while a missing category reads as -1.
        unReadNum = data.optInt("unReadNum",0);
        picUrl = data.optString("picUrl");
        newTime = data.optString("newTime");
        msgCategory = data.optInt("msgCategory",-1);
        msgCategoryName = data.optString("msgCategoryName");
        // routerUrl stays null when jumpLinkInfo is absent, not empty like the other strings.
        JSONObject object = data.optJSONObject("jumpLinkInfo");
        if (object != null) {
            routerUrl = object.optString("routerUrl");
        }

    }

    @Override
    public void parseStyle(@Nullable JSONObject style) {
        super.parseStyle(style);
        if (style == null) {
            return;
        }
    }
}
