/*
 * Gson model for one item of the chronic-disease office floor: a description and a number, both
 * kept as strings.
 */
package com.jd.dh.app.floor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 文件功能: 慢病办公新增item
 */

public class ChronicItemBean {
    @Expose
    @SerializedName("desc")
    public String desc;
    @Expose
    @SerializedName("num")
    public String num;
}
