/*
 * Holds one consultation record as Gson parses it from JSON, and converts it into an InquireBean
 * for the rest of the app. Most fields carry @SerializedName with a primary key and alternate
 * keys, so one class can read responses that name a field differently, for example platformDiagId
 * or diagId. Fields marked transient are skipped under Gson's default rules, so they keep false, 0
 * or null after parsing until a setter fills them. covertInquiryRecord copies most fields across,
 * and Patient calls it to build its InquireBean lists. getAgeString uses
 * Patient.getPatientAgeString for its fallback text.
 */
package com.jd.dh.app.api.Bean;

import com.google.gson.annotations.SerializedName;
import com.jd.dh.app.Bean.DiagLabelEntity;

/**
 * 问诊记录
 */
public class InquiryRecordBean extends BaseBean {
    //诊单编号
    @SerializedName(alternate = "diagId", value = "platformDiagId")
    private long diagId;//诊单编号

    //疾病描述
    private String diseaseDesc;//疾病描述
    /**
     * Public and without accessors. Gson reads it under its own key, and covertInquiryRecord
     * copies it by direct field access into InquireBean.diagType.
     */
    public int diagType;
    /**
     * Filled from whichever of diagDesc, cancelDesc or finishReason the response carries, and
     * written back as diagDesc. covertInquiryRecord does not copy it, so this text never reaches
     * the InquireBean.
     */
    @SerializedName(alternate = {"cancelDesc","finishReason"}, value = "diagDesc")
    private String diagDesc;

    /**
     * Parsing accepts diagnoseStatus as well as diagStatus, and output always uses diagStatus.
     * covertInquiryRecord passes it on through setDiagStatus.
     */
    @SerializedName(alternate="diagnoseStatus", value = "diagStatus")
    private int diagStatus;//诊单状态

    public int getOpenRxAuthType() {
        return openRxAuthType;
    }

    public void setOpenRxAuthType(int openRxAuthType) {
        this.openRxAuthType = openRxAuthType;
    }

    /**
     * Has no annotation, so only the key openRxAuthType fills it. It is copied to InquireBean.
     */
    private int openRxAuthType;

    public int getDiagSource() {
        return diagSource;
    }

    public void setDiagSource(int diagSource) {
        this.diagSource = diagSource;
    }

    private int diagSource;
    /**
     * Filled from remainFreeReplyCount or remainTimes. freeReplyCount below is filled from
     * freeReplyCount or replyLimitNumbers. Both are ints, so a response without either key leaves
     * 0.
     */
    @SerializedName(alternate = "remainTimes", value = "remainFreeReplyCount")
    private int remainFreeReplyCount;
    @SerializedName(alternate = "replyLimitNumbers", value = "freeReplyCount")
    private int freeReplyCount;

    public int getRemainFreeReplyCount() {
        return remainFreeReplyCount;
    }

    public void setRemainFreeReplyCount(int remainFreeReplyCount) {
        this.remainFreeReplyCount = remainFreeReplyCount;
    }

    public int getFreeReplyCount() {
        return freeReplyCount;
    }

    public void setFreeReplyCount(int freeReplyCount) {
        this.freeReplyCount = freeReplyCount;
    }

    public String getPatientPin() {
        return patientPin;
    }

    public void setPatientPin(String patientPin) {
        this.patientPin = patientPin;
    }

    /**
     * Written as userPin, but parsing also accepts patientPin. The field name is therefore only
     * the alternate key, not the primary one.
     */
    @SerializedName(alternate = "patientPin", value = "userPin")
    private String patientPin;

    public long getDiagId() {
        return diagId;
    }

    public void setDiagId(long diagId) {
        this.diagId = diagId;
    }

    /**
     * The primary key is rxFinalStatus and the alternate is rxStu. The other prescription fields
     * below have one key each.
     */
    @SerializedName(alternate = "rxStu", value = "rxFinalStatus")
    private int rxStu; //处方状态
    /**
     * Only the key doctorRxAuth fills this field. A response that sends rxAuth leaves it at 0.
     */
    @SerializedName("doctorRxAuth")
    private int rxAuth; //是否允许开处方
    @SerializedName("rxType")
    private int rxType;
    private String treatmentMessage;//患者留言
    private long diagStartTime;//诊断开始时间
    private String unreadFirstContent;//未读的第一条消息
    /**
     * The numeric reject code is copied to InquireBean, but the reject text in rejectDiagDesc is
     * not.
     */
    private int rejectedDiagCode;//拒单原因类型
    /**
     * The primary key is patientName and the alternate is name. covertInquiryRecord copies it
     * through setName.
     */
    @SerializedName(alternate = "name", value = "patientName")
    private String name;//姓名
    private int age;//年龄
    /**
     * Raw age text as received. getAgeString returns it only when it is non-empty and otherwise
     * builds text from age.
     */
    @SerializedName(alternate = "ageString", value = "patientAgeString")
    private String ageString;//年龄

    public int getRxStu() {
        return rxStu;
    }

    public void setRxStu(int rxStu) {
        this.rxStu = rxStu;
    }

    public int getRxAuth() {
        return rxAuth;
    }

    public void setRxAuth(int rxAuth) {
        this.rxAuth = rxAuth;
    }

    public int getRxType() {
        return rxType;
    }

    public void setRxType(int rxType) {
        this.rxType = rxType;
    }

    public String getDiseaseDesc() {
        return diseaseDesc;
    }

    public void setDiseaseDesc(String diseaseDesc) {
        this.diseaseDesc = diseaseDesc;
    }

    public String getTreatmentMessage() {
        return treatmentMessage;
    }

    public void setTreatmentMessage(String treatmentMessage) {
        this.treatmentMessage = treatmentMessage;
    }

    public long getDiagStartTime() {
        return diagStartTime;
    }

    public void setDiagStartTime(long diagStartTime) {
        this.diagStartTime = diagStartTime;
    }

    public String getUnreadFirstContent() {
        return unreadFirstContent;
    }

    public void setUnreadFirstContent(String unreadFirstContent) {
        this.unreadFirstContent = unreadFirstContent;
    }

    public int getRejectedDiagCode() {
        return rejectedDiagCode;
    }

    public void setRejectedDiagCode(int rejectedDiagCode) {
        this.rejectedDiagCode = rejectedDiagCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * Delegates to Patient.getPatientAgeString. A non-empty ageString comes back as it is.
     * Otherwise the result is the int age followed by 岁: ageString null with age 35 gives "35岁",
     * and a record with neither value gives "0岁". The getter can therefore differ from what
     * setAgeString stored.
     */
    public String getAgeString() {
        return Patient.getPatientAgeString(ageString, age);
    }

    public void setAgeString(String ageString) {
        this.ageString = ageString;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * Read from patientSex or gender and kept as an int. covertInquiryRecord copies it through
     * setGender.
     */
    @SerializedName(alternate = "gender", value = "patientSex")
    private int gender;//性别


    private String sid;
    private long appointmentTime;//服务时间

    /**
     * These three transient fields are never filled by parsing and stay false, 0 or null until
     * their setters run. Of the three, only leftTime is passed on by covertInquiryRecord.
     */
    private transient boolean lessThan24Hour;//接诊后是否满24小时
    private transient long leftTime;//距离自动结束问诊时间
    private transient String overTime;//自动结束问诊时间
    /**
     * Read state as an int. It is not copied to InquireBean, and neither is unreadNum.
     */
    private int isRead;//是否已读

    private int cancelStatus;

    private long orderId; //订单id

    private String app; //来源项目

    private int notarize;

    /**
     * Stored as an int. covertInquiryRecord turns it into a boolean that is true only for exactly
     * 1, so 0, 2 or -1 all become false.
     */
    private int isRxEdit; // 是否可编辑处方，1 可编辑
    private int businessType; //业务条线

    /**
     * serviceType is copied to InquireBean, but its display name serviceTypeString is not.
     */
    private int serviceType;//服务形式
    private String serviceTypeString;//服务形式名称

    private long rxId;//处方编号

    private int payStatus;//支付状态

    /**
     * Read from timeOut or timeout and written as timeOut. The transient isTimeoutOver below is
     * not computed from it anywhere in this class.
     */
    @SerializedName(alternate="timeout", value = "timeOut")
    private long timeout;//剩余时间

    private transient boolean isTimeoutOver;//是否已过期
    /**
     * The first unread message's content is copied to InquireBean, but its time is not.
     */
    private long unreadFirstTime;//未读的第一条消息的时间
    private String rejectDiagDesc;//拒单原因
    private int unreadNum;//未读消息数量
    private String cancelReason;
    /**
     * Appointment number as a long, passed to InquireBean through setRegCode.
     */
    private long regCode;// 预约号

    /**
     * Builds a new InquireBean by copying field after field. A null argument yields null, not an
     * empty bean, so Patient's list builders can store null entries. Fields without a line here
     * are dropped in the copy, among them diagDesc, ageString, sid, payStatus, unreadNum, isRead,
     * serviceTypeString, rejectDiagDesc, promptMessage, lastMessageAuthor and cancelCode. A new
     * field must get its own line here to reach InquireBean.
     */
    public static InquireBean covertInquiryRecord(InquiryRecordBean bipBean) {
        InquireBean inquireBean = null;

        if (bipBean != null) {
            inquireBean = new InquireBean();
            inquireBean.setRemainFreeReplyCount(bipBean.getRemainFreeReplyCount());
            inquireBean.setFreeReplyCount(bipBean.getFreeReplyCount());
            inquireBean.setPatientPin(bipBean.getPatientPin());
            inquireBean.setDiagId(bipBean.getDiagId());
            inquireBean.setRxStu(bipBean.getRxStu());
            inquireBean.setRxAuth(bipBean.getRxAuth());
            inquireBean.setDiseaseDesc(bipBean.getDiseaseDesc());
            inquireBean.setTreatmentMessage(bipBean.getTreatmentMessage());
            inquireBean.setDiagStartTime(bipBean.getDiagStartTime());
            inquireBean.setUnreadFirstContent(bipBean.getUnreadFirstContent());
            inquireBean.setRejectedDiagCode(bipBean.getRejectedDiagCode());
            inquireBean.setName(bipBean.getName());
            inquireBean.setAge(bipBean.getAge());
            inquireBean.setGender(bipBean.getGender());
            inquireBean.setCancelStatus(bipBean.getCancelStatus());
            inquireBean.setOrderId(bipBean.getOrderId());
            inquireBean.setApp(bipBean.getApp());
            inquireBean.setDiagSource(bipBean.getDiagSource());
            inquireBean.setRxType(bipBean.getRxType());
            inquireBean.setNotarize(bipBean.getNotarize());
            // Reads the raw int field and converts it: 1 gives true, any other value false.
            inquireBean.setIsRxEdit(bipBean.isRxEdit == 1);
            inquireBean.setBusinessType(bipBean.getBusinessType());
            inquireBean.setDiagStatus(bipBean.getDiagStatus());
            inquireBean.setServiceType(bipBean.getServiceType());
            inquireBean.setAppointmentTime(bipBean.getAppointmentTime());
            inquireBean.setRxId(bipBean.getRxId());
            inquireBean.setTimeout(bipBean.getTimeout());
            inquireBean.setLeftTime(bipBean.getLeftTime());
            inquireBean.setDoctorId(bipBean.getDoctorId());
            inquireBean.setPatientId(bipBean.getPatientId());
            inquireBean.setCancelReason(bipBean.getCancelReason());
            inquireBean.setOrderTime(bipBean.getOrderTime());
            inquireBean.setHasRx(bipBean.getHasRx());
            inquireBean.setDiseasePics(bipBean.getDiseasePics());
            inquireBean.setLastMessage(bipBean.getLastMessage());
            inquireBean.setLastMessageTime(bipBean.getLastMessageTime());
            inquireBean.setRegCode(bipBean.getRegCode());
            inquireBean.setDiagLabel(bipBean.getDiagLabel());
            inquireBean.setOpenRxAuthType(bipBean.getOpenRxAuthType());
            // diagType and gdiagSimpleDTO are public and assigned directly. gdiagSimpleDTO is
            // assigned by reference, so both beans hold the same ConsultationInfo object, and a
            // change through one is seen through the other.
            inquireBean.diagType = bipBean.diagType;
            inquireBean.gdiagSimpleDTO = bipBean.gdiagSimpleDTO;
        }

        return inquireBean;
    }

    /**
     * Returns the raw int. The boolean form exists only on the converted InquireBean.
     */
    public int getIsRxEdit() {
        return isRxEdit;
    }

    public void setIsRxEdit(int isRxEdit) {
        this.isRxEdit = isRxEdit;
    }

    /**
     * Read under its own key and handed to InquireBean through setDiagLabel.
     */
    private DiagLabelEntity diagLabel;

    public int getHasRx() {
        return hasRx;
    }

    public void setHasRx(int hasRx) {
        this.hasRx = hasRx;
    }

    private int hasRx;

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    private long orderTime;
    /**
     * Read from diseasePics or diseasePic and kept as a single String.
     */
    @SerializedName(alternate = "diseasePic", value = "diseasePics")
    private String diseasePics;
    /**
     * doctorId and patientId have no annotation, so they are read under these exact keys. Both are
     * copied to InquireBean.
     */
    private long doctorId;
    private long patientId;
    /**
     * Has a getter but no setter, so in this class only Gson, parsing the promptMessage key, gives
     * it a value. It is not copied to InquireBean.
     */
    private String promptMessage; //提示语

    public String getDiseasePics() {
        return diseasePics;
    }

    public void setDiseasePics(String diseasePics) {
        this.diseasePics = diseasePics;
    }

    public long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(long doctorId) {
        this.doctorId = doctorId;
    }

    public long getPatientId() {
        return patientId;
    }

    public String getPromptMessage(){
        return promptMessage;
    }
    public void setPatientId(long patientId) {
        this.patientId = patientId;
    }

    /**
     * lastMessage, lastMessageAuthor and lastMessageTime are transient, so parsing never fills
     * them. covertInquiryRecord passes on the message and its time, but not the author.
     */
    private transient String lastMessage;//最后一条消息

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getLastMessageAuthor() {
        return lastMessageAuthor;
    }

    public void setLastMessageAuthor(String lastMessageAuthor) {
        this.lastMessageAuthor = lastMessageAuthor;
    }

    public String getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(String lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    private transient String lastMessageAuthor; //最后一条消息作者
    private transient String lastMessageTime; //最后一条消息时间

    public DiagLabelEntity getDiagLabel() {
        return diagLabel;
    }

    public void setDiagLabel(DiagLabelEntity diagLabel) {
        this.diagLabel = diagLabel;
    }

    public boolean isLessThan24Hour() {
        return lessThan24Hour;
    }

    public void setLessThan24Hour(boolean lessThan24Hour) {
        this.lessThan24Hour = lessThan24Hour;
    }


    public long getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }


    public String getOverTime() {
        return overTime;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public boolean isTimeoutOver() {
        return isTimeoutOver;
    }

    public void setTimeoutOver(boolean timeoutOver) {
        isTimeoutOver = timeoutOver;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public String getDiagDesc() {
        return diagDesc;
    }

    public void setDiagDesc(String diagDesc) {
        this.diagDesc = diagDesc;
    }

    public String getRejectDiagDesc() {
        return rejectDiagDesc;
    }

    public void setRejectDiagDesc(String rejectDiagDesc) {
        this.rejectDiagDesc = rejectDiagDesc;
    }


    public long getUnreadFirstTime() {
        return unreadFirstTime;
    }

    public void setUnreadFirstTime(long unreadFirstTime) {
        this.unreadFirstTime = unreadFirstTime;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public long getRxId() {
        return rxId;
    }

    public void setRxId(long rxId) {
        this.rxId = rxId;
    }

    public long getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(long appointmentTime) {
        this.appointmentTime = appointmentTime;
    }


    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceTypeString() {
        return serviceTypeString;
    }

    public void setServiceTypeString(String serviceTypeString) {
        this.serviceTypeString = serviceTypeString;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getDiagStatus() {
        return diagStatus;
    }

    public void setDiagStatus(int diagStatus) {
        this.diagStatus = diagStatus;
    }

    public int getNotarize() {
        return notarize;
    }

    public void setNotarize(int notarize) {
        this.notarize = notarize;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getCancelStatus() {
        return cancelStatus;
    }

    public void setCancelStatus(int cancelStatus) {
        this.cancelStatus = cancelStatus;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public int getCancelCode() {
        return cancelCode;
    }

    public void setCancelCode(int cancelCode) {
        this.cancelCode = cancelCode;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    /**
     * Declared after its accessors. Unlike cancelStatus and cancelReason, covertInquiryRecord does
     * not copy it.
     */
    private int cancelCode;

    /**
     * Public and read under its own key. It is handed on by reference in covertInquiryRecord.
     */
    public ConsultationInfo gdiagSimpleDTO;

    public void setRegCode(long regCode) {
        this.regCode = regCode;
    }

    public long getRegCode() {
        return regCode;
    }
}
