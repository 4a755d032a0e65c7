/*
 * Card holding a diagnosis, its description and an id, all read by Gson from renamed JSON keys;
 * getDetailUrl always returns an empty string.
 */
package com.jd.dh.app.Bean;

import com.google.gson.annotations.SerializedName;


public class ConsultationSuggestCardBean {

    @SerializedName("opinionsDiagnosis")
    public String primaryDiag;
    @SerializedName("opinionsDescription")
    public String diagDesc;
    @SerializedName("gdiagId")
    public String diagId;

    public String getDetailUrl() {
        return "";
    }

}
