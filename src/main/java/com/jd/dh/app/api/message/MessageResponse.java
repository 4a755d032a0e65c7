/*
 * Gson model of one message entry that doubles as a diffable list item: two entries match by msgId
 * alone, their content always counts as equal, and no partial payload is ever produced.
 */
package com.jd.dh.app.api.message;

import android.os.Bundle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.dh.app.widgets.recyclerview.easy_adapter.ListItem;

import java.io.Serializable;

public class MessageResponse implements Serializable, ListItem {

    @Expose
    @SerializedName("msgCategory")
    public String msgCategory;

    /**
     * 标题
     */

    @Expose
    @SerializedName("title")
    public String title = "";
    /**
     * 内容
     */

    @Expose
    @SerializedName("content")
    public String content = "";

    /**
     * 头像URL
     */

    @Expose
    @SerializedName("picUrl")
    public String picUrl = "";

    /**
     * 消息id
     */

    @Expose
    @SerializedName("msgId")
    public Long msgId;

    /**
     * 跳转URL
     */

    @Expose
    @SerializedName("redirectUrl")
    public String redirectUrl = "";

    /**
     * 更新时间
     */

    @Expose
    @SerializedName("pubTime")
    public String pubTime = "";


    @Expose
    @SerializedName("created")
    public String created = "";


    /**
     * 多端处理
     */

    @Expose
    @SerializedName("extData")
    public String extData;


    /**
     * compare must be a MessageResponse and this msgId must be non-null, else the cast or the
     * equals call throws; a null msgId on compare just yields false.
     */
    @Override
    public boolean isItemSameTo(ListItem compare) {
        MessageResponse target = (MessageResponse) compare;
        return msgId.equals(target.msgId);
    }

    @Override
    public boolean isContentSameTo(ListItem compare) {
        return true;
    }

    @Override
    public Bundle getChangedPayload(ListItem compare) {
        return null;
    }
}
