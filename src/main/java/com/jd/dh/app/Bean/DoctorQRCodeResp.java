/*
 * Gson response for a doctor's QR code data: the doctor's identity, title, hospital, two
 * department levels, pictures and working years. It also carries a single follow QR code and lists
 * of affiliations and QR codes, built from the two static nested types. Ids and the title id
 * arrive as strings.
 */
package com.jd.dh.app.Bean;

import com.google.gson.annotations.SerializedName;
import com.jd.dh.app.api.Bean.BaseBean;

import java.util.List;


public class DoctorQRCodeResp extends BaseBean{


    @SerializedName("doctorId")
    public String doctorId;
    @SerializedName("doctorName")
    public String doctorName;
    @SerializedName("doctorTitleId")
    public String doctorTitleId;
    @SerializedName("doctorTitleName")
    public String doctorTitleName;
    @SerializedName("hospitalName")
    public String hospitalName;
    @SerializedName("firstDepartId")
    public String firstDepartId;
    @SerializedName("firstDepartName")
    public String firstDepartName;
    @SerializedName("secondDepartId")
    public String secondDepartId;
    @SerializedName("secondDepartName")
    public String secondDepartName;
    @SerializedName("headerTile")
    public String headerTile;
    @SerializedName("doctorHeadPic")
    public String doctorHeadPic;
    /**
     * Boxed Integer, so a response without this key leaves it null rather than 0, and unboxing it
     * without a check would throw.
     */
    @SerializedName("workerLifeTime")
    public Integer workerLifeTime;
    /**
     * Uses the same QrCodeForDoctor type as the entries of qrCodeForDoctorDto.
     */
    @SerializedName("doctorFocusQrCode")
    public QrCodeForDoctor doctorFocusQrCode;

    /**
     * Has no initializer, so it stays null when the key is absent, the same as qrCodeForDoctorDto.
     */
    @SerializedName("doctorAffiliationDto")
    public List<DoctorAffiliation> doctorAffiliationDto;

    @SerializedName("qrCodeForDoctorDto")
    public List<QrCodeForDoctor> qrCodeForDoctorDto;

    /**
     * Static nested, so Gson or callers can build it without an enclosing response.
     */
    public static class DoctorAffiliation {
        @SerializedName("id")
        public String id;
        @SerializedName("affiliation")
        public int affiliation;
        @SerializedName("affiliationName")
        public String affiliationName;
    }

    public static class QrCodeForDoctor {
        @SerializedName("doctorId")
        public String doctorId;
        @SerializedName("codeType")
        public int codeType;
        @SerializedName("codeUrl")
        public String codeUrl;
    }
}
