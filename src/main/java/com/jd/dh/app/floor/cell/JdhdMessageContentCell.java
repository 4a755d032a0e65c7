/*
 * Laputa cell for one message in the message center: parseWith copies image and redirect links,
 * creation and publish times, an id, title, category and content from flat keys of the data.
 */
package com.jd.dh.app.floor.cell;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.health.laputa.MVHelper;
import com.jd.health.laputa.platform.core.cell.LaputaCell;

import org.json.JSONObject;

/**
 * 文件功能: 消息中心 消息内容
 */

public class JdhdMessageContentCell extends LaputaCell {
    public String picUrl;
    public String redirectUrl;
    public String created;
    public String pubTime;
    public long msgId;
    public String title;
    public int msgCategory;
    public String content;

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper helper) {
        super.parseWith(data, helper);
        picUrl = data.optString("picUrl");
        redirectUrl = data.optString("redirectUrl");
        created = data.optString("created");
        pubTime = data.optString("pubTime");
        // msgId and msgCategory default to -1 when missing, so absence can be told apart from 0.
        // The string fields become empty strings.
        msgId = data.optLong("msgId",-1);
        title = data.optString("title");
        msgCategory = data.optInt("msgCategory",-1);
        content = data.optString("content");
    }

    @Override
    public void parseStyle(@Nullable JSONObject style) {
        super.parseStyle(style);
        if (style == null) {
            return;
        }
    }
}
