/*
 * Holds one selectable doctor as an immutable value. Every field carries @Expose, so a Gson
 * instance that writes only exposed fields still keeps all five. MyDoctorListManager matches
 * doctors by doctorId alone.
 */
package com.jd.dh.app.ui.patient;

import com.google.gson.annotations.Expose;

public class DoctorSelectBean {

    @Expose
    private long doctorId;
    @Expose
    private String doctorPin;
    @Expose
    private String doctorName;

    @Expose
    private long doctorTitleId;
    @Expose
    private String doctorTitleName;

    /**
     * The parameter order (id, name, pin, title id, title name) differs from the field order, so
     * callers must pass name before pin.
     */
    public DoctorSelectBean(long doctorId, String doctorName, String doctorPin,
                            long doctorTitleId, String doctorTitleName){
        this.doctorId = doctorId;
        this.doctorName = doctorName;
        this.doctorPin = doctorPin;
        this.doctorTitleId = doctorTitleId;
        this.doctorTitleName = doctorTitleName;
    }

    public long getDoctorId() {
        return doctorId;
    }

    public String getDoctorPin() {
        return doctorPin;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public long getDoctorTitleId() {
        return doctorTitleId;
    }

    public String getDoctorTitleName() {
        return doctorTitleName;
    }
}
