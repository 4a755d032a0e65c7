package com.jd.dh.app.api.common;

/**
 * A hospital found by name.
 */
public class HospitalEntity {
    public String hospitalName;
}
