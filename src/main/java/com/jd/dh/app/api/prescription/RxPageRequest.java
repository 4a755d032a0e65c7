package com.jd.dh.app.api.prescription;

/**
 * Body of the prescription search: page fields as strings plus the search param.
 */
public class RxPageRequest {
    public String pageIndex;
    public String pageSize;
    public Param param;

    public static class Param {
        public String doctorPin;
        public String patientName;
    }
}
