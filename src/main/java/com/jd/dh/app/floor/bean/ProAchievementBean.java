/*
 * Gson model for one professional achievement entry: a name, a value with its unit, a url and
 * buryPointEventId, all strings.
 */
package com.jd.dh.app.floor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 文件功能: 专业成就
 */

public class ProAchievementBean {
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("value")
    public String value;
    @Expose
    @SerializedName("unit")
    public String unit;
    @Expose
    @SerializedName("url")
    public String url;
    @Expose
    @SerializedName("buryPointEventId")
    public String buryPointEventId;
}
