package com.jd.dh.app.ui.patient;

/**
 * Field names follow the JSON keys listed below, including the capitalised AssistantStatusEnum.
 * The class has no accessors, so only reflection reads these fields.
 */
public class DoctorAssistantBean {




    /**
     * 	"id": //long，主键
     * 	"assistantDoctorId": //Long，接收医生ID
     * 	"assistantDoctorName": //String，接收医生姓名
     * 	"assistantDoctorPin"：//String，接收医生PIN码
     *              "doctorName": //String，邀请医生姓名
     *              "doctorPin": //String，邀请医生的PIN码
     *              "acceptTime": //long，邀请被接受的时间 如果邀请已经被接受 （时间戳）
     *              "inviteTime": //long，发出邀请的时间（时间戳）
     *              "AssistantStatusEnum": //int，邀请状态
     */

    private long id;
    private long assistantDoctorId;
    private String assistantDoctorName;
    private String assistantDoctorPin;

    private String doctorName;
    private String doctorPin;

    private long acceptTime;

    private long inviteTime;

    private int AssistantStatusEnum;
}
