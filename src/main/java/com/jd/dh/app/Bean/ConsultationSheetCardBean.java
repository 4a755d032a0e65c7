/*
 * Card fields filled by Gson from renamed JSON keys. pay has no annotation, so it binds to a key
 * named "pay"; getDetailUrl always returns an empty string.
 */
package com.jd.dh.app.Bean;

import com.google.gson.annotations.SerializedName;


public class ConsultationSheetCardBean {

    @SerializedName("gdiagPurpose")
    public String dest;
    @SerializedName("gdiagId")
    public String diagId;
    @SerializedName("gdiagDoctors")
    public String doctors;
    public boolean pay;

    public String getDetailUrl() {
        return "";
    }
}
