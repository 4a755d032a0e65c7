/*
 * Follow-up card whose string fields start as empty strings, so a card built in code, or parsed
 * from JSON that lacks a key, reads "" instead of null. An explicit JSON null still yields null,
 * and itemType defaults to 0.
 */
package com.jd.dh.app.Bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FollowupCardBean {
    @SerializedName("itemType")
    @Expose
    public int itemType;

    @SerializedName("title")
    @Expose
    public String title = "";

    @SerializedName("subtitle")
    @Expose
    public String subtitle = "";

    @SerializedName("taskGroupId")
    @Expose
    public String taskGroupId = "";

    @SerializedName("taskItemId")
    @Expose
    public String taskItemId = "";

    @SerializedName("toolId")
    @Expose
    public String toolId = "";

    @SerializedName("ticketId")
    @Expose
    public String ticketId = "";

    @SerializedName("jumpUrl")
    @Expose
    public String jumpUrl = "";
}
