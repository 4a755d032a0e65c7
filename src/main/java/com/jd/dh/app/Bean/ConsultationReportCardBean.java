/*
 * Card carrying a diagnosis text and an id, both read by Gson from renamed JSON keys; getDetailUrl
 * always returns an empty string.
 */
package com.jd.dh.app.Bean;

import com.google.gson.annotations.SerializedName;


public class ConsultationReportCardBean {

    @SerializedName("opinionsDiagnosis")
    public String primaryDiag;
    @SerializedName("gdiagId")
    public String diagId;

    public String getDetailUrl() {
        return "";
    }

}
