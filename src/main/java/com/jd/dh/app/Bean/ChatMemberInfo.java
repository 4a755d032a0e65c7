/*
 * Holds one chat member's name, type, pin, header image URL and doctor title as a Serializable
 * record. Each field is exposed to Gson and maps to the JSON key of the same name.
 */
package com.jd.dh.app.Bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatMemberInfo implements Serializable {
    @SerializedName("memberName")
    @Expose
    public String memberName;

    @SerializedName("memberType")
    @Expose
    public int memberType;
    @SerializedName("memberPin")
    @Expose
    public String memberPin;
    @SerializedName("headerUrl")
    @Expose
    public String headerUrl;
    @SerializedName("doctorTitleId")
    @Expose
    public int doctorTitleId;
    @SerializedName("doctorTitleName")
    @Expose
    public String doctorTitleName;
}
