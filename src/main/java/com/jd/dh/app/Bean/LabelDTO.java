package com.jd.dh.app.Bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A tip label. timeOut is in seconds; -1 keeps the label on screen, null or 0 skips it.
 */
public class LabelDTO implements Serializable {
    @Expose
    @SerializedName("labelContent")
    public String labelContent;
    @Expose
    @SerializedName("fontColor")
    public String fontColor;
    @Expose
    @SerializedName("backColor")
    public String backColor;
    @Expose
    @SerializedName("timeOut")
    public Integer timeOut;
}
