package com.jd.dh.common.user.bean;

/**
 * The doctor's certification (audit) state, from amos_saas_queryDoctorStatusInfo.
 */
public class HomeDoctorAuditInfo {
    /**
     * Qualification audit: 0 not certified, 1 under review, 3 refused; 2, 4 and 5 count as
     * passed. Null when unknown.
     */
    public Short qualificationStatus;
    /**
     * Practice-site audit: 1 and 2 count as passed.
     */
    public Short practiceStatus;
    /**
     * Prescription authority; above 0 means the doctor may prescribe.
     */
    public Short rxAuth;
    /**
     * Whether the practice-site (prescription) certification is required.
     */
    public boolean openRxAttestation;
}
