/*
 * Holds ids, pins, tenantType and rights as plain fields; patientId and venderId default to 0 and
 * the strings to null.
 */
package com.jd.dh.app.Bean;

public class RequestSendInquiryCount {
    public long patientId;
    public long venderId;
    public String tenantType;
    public String sid;
    public String doctorPin;
    public String rights;
    public String userPin;
}
