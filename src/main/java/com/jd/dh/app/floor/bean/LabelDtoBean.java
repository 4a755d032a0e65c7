/*
 * Serializable Gson model for one label on a patient message row. It holds the label's name and an
 * integer type.
 */
package com.jd.dh.app.floor.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 文件功能: 申请问诊的标签
 */

public class LabelDtoBean implements Serializable {
    @Expose
    @SerializedName("labelName")
    public String labelName;
    @Expose
    @SerializedName("labelType")
    public int labelType;
}
