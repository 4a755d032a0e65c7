package com.jd.dh.app.Bean;

/**
 * Body of the quick-inquiry detail call (InquireRepository.getQuickInquiryDetail).
 */
public class PatientDiagReq {
    public long diagId;
}
