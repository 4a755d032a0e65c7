/*
 * Plain Serializable holder with public fields and no logic, reached through InquireBean's public
 * gdiagSimpleDTO field.
 */
package com.jd.dh.app.api.Bean;

import java.io.Serializable;

public class ConsultationInfo implements Serializable {
    public long gdiagId;
    public long patientDiagId;
    public int gdiagType;
    public int sponsorDoctorFlag;
    public String sponsorDoctorName;
    public String receptionDoctorName;
    public String gdiagPurpose;
    public long patientOrderId;
    public long timeOut;
}
