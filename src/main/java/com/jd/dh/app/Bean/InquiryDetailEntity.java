/*
 * Holds the details of one inquiry as Gson maps them from JSON: ids for the diagnosis, order,
 * vendor, team and chat, the nested patient and doctor, and status codes for prescriptions,
 * callbacks and timeouts. It also holds rights counters and the label lists shown around the chat.
 * Keys come from @SerializedName where one is given and from the field name otherwise. The class
 * computes nothing, and callers read and write the public fields directly.
 */
package com.jd.dh.app.Bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so a whole instance can be written with Java serialization; that also needs every
 * object held in its fields, including the nested patient, doctor and list elements, to be
 * serializable at that time.
 */
public class InquiryDetailEntity implements Serializable {
    @SerializedName("gid")
    @Expose
    public String gid;
    @SerializedName("diagId")
    @Expose
    public long diagId;
    @SerializedName("orderId")
    @Expose
    public long orderId;
    @SerializedName("venderId")
    @Expose
    public long venderId;
    @SerializedName("teamId")
    @Expose
    public String teamId;
    @SerializedName("newAfterDiag")
    @Expose
    public boolean newAfterDiag;
    @SerializedName("serviceType")
    @Expose
    public int serviceType;
    @SerializedName("interrogationReferral")
    @Expose
    public int interrogationReferral;
    @SerializedName("doctorHasChat")
    @Expose
    public int doctorHasChat;
    @SerializedName("enableRecommend")
    @Expose
    public int enableRecommend;
    @Expose
    @SerializedName("messageWithdraw")
    public boolean messageWithdraw;
    /**
     * A boxed Integer, so an absent key leaves null here, whereas the int fields fall back to 0
     * and can't show that the key was missing.
     */
    @Expose
    @SerializedName("openRxAuthType")
    public Integer openRxAuthType;
    /**
     * 回调状态 ：
     0：未外呼
     1：成功
     2：不成功
     */
    @SerializedName("phoneCallbackStatus")
    public int phoneCallbackStatus;
    @SerializedName("videoCallbackStatus")
    public int videoCallbackStatus;

    @SerializedName("diagStu")
    @Expose
    public int diagStu;

    @SerializedName("hasTextUnFinished")
    public boolean hasTextUnFinished;

    @SerializedName("doctorRxAuth")
    @Expose
    public int doctorRxAuth;

    /*以下是问诊相关字段*/
    public long regCode;

    /**
     * Has no annotations, so Gson keys it as "inquiryStatus" and an expose-only Gson ignores it.
     */
    public int inquiryStatus;

    @SerializedName("mid")
    public long mid;

    @SerializedName("sid")
    public String sid;

    @SerializedName("midOfRequestDiag")
    public long midOfRequestDiag;

    @SerializedName("sidOfRequestDiag")
    public String sidOfRequestDiag;
    /**
     * Filled from the nested "patient" object; it stays null when the key is missing or null.
     */
    @Expose
    @SerializedName("patient")
    public Patient patient;
    @Expose
    @SerializedName("doctor")
    public Doctor doctor;

    /**
     * 1=诊中，2=诊后
     */
    @Expose
    @SerializedName("currentRole")
    public int currentRole;

    @Expose
    @SerializedName("delpStatus")
    public int delpStatus;

    @Expose
    @SerializedName("diagStuDesc")
    public String diagStuDesc;

    @Expose
    @SerializedName("hasRx")
    public int hasRx;

    @Expose
    @SerializedName("rxStu")
    public  int rxStu;

    @Expose
    @SerializedName("rxType")
    public  int rxType;

    @Expose
    @SerializedName("helpline")
    public String helpline;

    @Expose
    @SerializedName("chatType")
    public int chatType;

    @Expose
    @SerializedName("gdiagId")
    public long gdiagId;

    @Expose
    @SerializedName("writeGdiagOpinion")
    public boolean writeGdiagOpinion;

    @Expose
    @SerializedName("writeGdiagConclusion")
    public boolean writeGdiagConclusion;

    @Expose
    @SerializedName("gdiagTitle")
    public String gdiagTitle;

    @Expose
    @SerializedName("timeoutSecond")
    public int timeoutSecond;

    @Expose
    @SerializedName("timeout")
    public int timeout;

    @SerializedName("restRightsNum")
    public int restRightsNum;

    @SerializedName("rxHasDiag")
    public int rxHasDiag;

    @SerializedName("enableRx")
    public int enableRx;

    /**
     * The implicit no-arg constructor runs this initializer before Gson sets any fields. The value
     * therefore stays 2 when the JSON lacks the key and is overwritten when the key is present.
     */
    @SerializedName("diagEndButtonStatus")
    @Expose
    public int diagEndButtonStatus=2;

    @SerializedName("rightsPackageNum")
    @Expose
    public int rightsPackageNum;

    @SerializedName("rightsPackageStatus")
    @Expose
    public int rightsPackageStatus;

    /**
     * 门店用户Pin
     */
    @Expose
    @SerializedName("doctorPinBase64")
    public String doctorPinBase64;

    /**
     * 店员问诊回调
     */
    public int scaleStatus;

    /**
     * 前往评估
     */
    public int surveyStatus;

    /**
     * 制定计划
     */
    public int surveyPlanStatus;

    /**
     * 病例
     */
    public int patientArticleStatus;

    public String tenantType;

    @SerializedName("businessType")
    @Expose
    public int businessType;
    /**
     * 慢病续方外呼功能
     */
    @Expose
    @SerializedName("chronicTaskReminderUnReadCategoryStatus")
    public int chronicTaskReminderUnReadCategoryStatus;
    @Expose
    @SerializedName("chronicTaskReminderUnReadCategoryNum")
    public int chronicTaskReminderUnReadCategoryNum;
    @Expose
    @SerializedName("chronicTaskReminderLaunchStatus")
    public String chronicTaskReminderLaunchStatus;
    @Expose
    @SerializedName("chronicTaskReminderLaunchName")
    public String chronicTaskReminderLaunchName;

    /**
     * 是否为处理时效性问诊
     */
    @Expose
    @SerializedName("enableConsultation")
    public boolean enableConsultation;
    @SerializedName("needLoadOtherSid")
    public boolean needLoadOtherSid;

    //问诊是否存在延迟分诊
    @Expose
    @SerializedName("hasDelayDiag")
    public int hasDelayDiag;

    @Expose
    @SerializedName("timeLimitRestInfo")
    public TimeLimitRestInfo timeLimitRestInfo;

    /**
     * Gson builds the list from a JSON array using the declared element type; a missing key leaves
     * null, not an empty list.
     */
    @Expose
    @SerializedName("chatMemberList")
    public List<ChatMemberInfo> chatMemberList;

    @Expose
    @SerializedName("imScrollListFix")
    public List<LabelDTO> imScrollListFix;

    @Expose
    @SerializedName("imScrollList")
    public List<LabelDTO> imScrollList;

    @Expose
    @SerializedName("imLimitType")
    public int imLimitType;

}
