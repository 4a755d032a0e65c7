/*
 * Plain holder of task fields, all of them strings; only taskCategory has a default.
 */
package com.jd.dh.app.Bean;

public class RequestRemindDoctorHelper {
    public String patientId;
    public String patientPin;
    public String diagId;
    public String publisherPin;
    public String publisherId;
    public String groupId;
    public String taskContent;
    /**
     * Starts as "20", so a caller need not set it; assigning a value replaces it.
     */
    public String taskCategory = "20";
    public String taskTitle;
}
