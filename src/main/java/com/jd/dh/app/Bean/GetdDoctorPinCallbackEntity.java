/*
 * Builds the bridge's reply. The constructor wraps the bare pin in a DoctorPin, so when the reply
 * is serialized the pin sits under data.doctorPin.
 */
package com.jd.dh.app.Bean;

import java.io.Serializable;

/**
 * Answer of the JS bridge's getSelectedDoctorPin: {code, msg, data: {doctorPin}}.
 */
public class GetdDoctorPinCallbackEntity implements Serializable {

    public int code;
    public String msg;
    public DoctorPin data;

    public GetdDoctorPinCallbackEntity(int code, String msg, String doctorPin) {
        this.code = code;
        this.msg = msg;
        this.data = new DoctorPin(doctorPin);
    }

    public static class DoctorPin implements Serializable {
        public String doctorPin;

        public DoctorPin(String doctorPin) {
            this.doctorPin = doctorPin;
        }
    }
}
