package com.jd.dh.common.user.bean;

/**
 * The signed-in doctor's info, as the gateway's doctor-info call returns it. It is also handed to
 * H5 pages as JSON, with the pin filled in from the sign-in.
 */
public class DocInfoEntity {
    /**
     * Doctor id.
     */
    public long id;
    /**
     * Doctor id on the platform, sent (hashed) in the doctorId cookie and in H5 urls.
     */
    public long platformId;
    /**
     * Sign-in pin; filled in by the app, not by the server.
     */
    public String pin;
    /**
     * Professional title id (docTitle of the prescription pages).
     */
    public long titleId;
    public long firstDepartmentId;
    public String firstDepartmentName;
    public long secondDepartmentId;
}
