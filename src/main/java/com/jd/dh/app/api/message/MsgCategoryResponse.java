/*
 * Gson model of one message category row with its latest title, time and unread count, used as a
 * diffable list item. Two rows are the same item when both category id and name match. Their
 * content is equal when title, time and unread count all match. getChangedPayload packs only the
 * differing fields into a Bundle under the PL_KEY constants.
 */
package com.jd.dh.app.api.message;

import android.os.Bundle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.dh.app.widgets.recyclerview.easy_adapter.ListItem;

import java.io.Serializable;

public class MsgCategoryResponse implements Serializable, ListItem {

    /**
     * Bundle keys for the change payload; each key is present only when its field differs between
     * the two rows.
     */
    public static final String PL_KEY_NEW_TITLE = "MsgCategoryResponse_NewTitle";
    public static final String PL_KEY_NEW_TIME = "MsgCategoryResponse_NewTime";
    public static final String PL_KEY_UNREAD_NUM = "MsgCategoryResponse_UnreadNum";

    /**
     * 消息类型id
     */
    @Expose
    @SerializedName("msgCategory")
    public Integer msgCategory;

    /**
     * 消息名称
     */

    @Expose
    @SerializedName("msgCategoryName")
    public String msgCategoryName = "";

    /**
     * 最新消息标题
     */

    @Expose
    @SerializedName("newTitle")
    public String newTitle = "";

    /**
     * 最新消息时间
     */

    @Expose
    @SerializedName("newTime")
    public String newTime = "";

    /**
     * 未读数
     */

    @Expose
    @SerializedName("unReadNum")
    public Integer unReadNum;

    @Override
    public boolean isItemSameTo(ListItem compare) {
        MsgCategoryResponse target = (MsgCategoryResponse) compare;
        return msgCategory.equals(target.msgCategory)
                && msgCategoryName.equals(target.msgCategoryName);
    }

    @Override
    public boolean isContentSameTo(ListItem compare) {
        MsgCategoryResponse target = (MsgCategoryResponse) compare;
        return newTitle.equals(target.newTitle)
                && newTime.equals(target.newTime)
                && unReadNum.equals(target.unReadNum);
    }

    /**
     * Values come from this item, not from compare, and unReadNum must be non-null because putInt
     * unboxes it. Example: unread 5 here and 3 in compare, with equal titles and times, gives a
     * Bundle holding only PL_KEY_UNREAD_NUM = 5. When nothing differs, the empty Bundle is turned
     * into null.
     */
    @Override
    public Bundle getChangedPayload(ListItem compare) {
        MsgCategoryResponse response = (MsgCategoryResponse) compare;
        Bundle bundle = new Bundle();
        if (!newTitle.equals(response.newTitle)) {
            bundle.putString(PL_KEY_NEW_TITLE, newTitle);
        }
        if (!newTime.equals(response.newTime)) {
            bundle.putString(PL_KEY_NEW_TIME, newTime);
        }
        if (!unReadNum.equals(response.unReadNum)) {
            bundle.putInt(PL_KEY_UNREAD_NUM, unReadNum);
        }
        if (bundle.isEmpty()) {
            return null;
        } else {
            return bundle;
        }
    }

}
