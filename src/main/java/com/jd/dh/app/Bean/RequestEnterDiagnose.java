/*
 * Plain holder of sid, gid, doctorPin, patientId, diagId and gdiag; unset longs stay 0 and unset
 * strings stay null.
 */
package com.jd.dh.app.Bean;

public class RequestEnterDiagnose {
    public String sid;
    public String gid;
    public String doctorPin;
    public long patientId;
    public long diagId;
    public long gdiag;
}
