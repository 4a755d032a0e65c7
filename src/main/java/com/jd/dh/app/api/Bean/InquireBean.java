/*
 * Models one inquiry as Gson reads it from list and detail payloads. Most annotated fields also
 * name an alternate key, so either of two server spellings fills the same field, and unannotated
 * fields are matched by their Java name. Accessors simply pass values through, except
 * getAgeString, which lets Patient.getPatientAgeString choose between the ready-made age text and
 * the numeric age. A group of transient fields (countdown, expiry text, last message) is set by
 * client code after parsing. Gson's default settings and Java serialization both skip those
 * fields.
 */
package com.jd.dh.app.api.Bean;

import com.google.gson.annotations.SerializedName;
import com.jd.dh.app.Bean.DiagLabelEntity;

import java.util.List;

public class InquireBean extends BaseBean {


    /**
     * 处方类型 2平台 3实体
     */
    @SerializedName(value = "rxType")
    private int rxType;
    /**
     * 业务类型 3互联网诊断（处方），4慢病门诊（开定制处方）
     */
    private int businessType;
    /**
     * Filled from patientName or name; when writing, Gson uses patientName. If both keys appear in
     * one object, the one parsed last wins.
     */
    @SerializedName(value = "patientName", alternate = "name")
    private String name;
    @SerializedName(value = "patientSex", alternate = "gender")
    private int gender;
    /**
     * Numeric age, passed with ageString to Patient.getPatientAgeString when getAgeString is
     * called.
     */
    private int age;


    /**
     * 患者年龄，带单位，如：1岁2个月
     */
    @SerializedName(value = "patientAgeString", alternate = "ageString")
    private String ageString;
    /**
     * platformDiagId and diagId both fill this one long, so list and detail payloads give the same
     * id field.
     */
    @SerializedName(value = "platformDiagId", alternate = "diagId")
    private long diagId;
    //处方状态
    @SerializedName(value = "rxFinalStatus", alternate = "rxStu")
    private int rxStu;
    //处方权限
    @SerializedName("doctorRxAuth")
    private int rxAuth;
    /**
     * Filled from diagStatus or diagnoseStatus; the status codes are not interpreted anywhere in
     * this class.
     */
    @SerializedName(value = "diagStatus", alternate = "diagnoseStatus")
    private int diagStatus;
    //问诊服务类型：3-图文问诊，4-电话问诊，6-视频问诊",5-健康6-快速',5-复诊',7-问诊续方'
    public int diagType;
    /**
     * The two keys differ only in the case of O; Gson matches keys exactly, so both spellings must
     * be listed.
     */
    @SerializedName(value = "timeOut", alternate = "timeout")
    private long timeout;
    /**
     * The number and its display text arrive as separate keys, and nothing here checks that they
     * agree.
     */
    private int serviceType;
    private String serviceTypeString;
    private String rejectDiagDesc;//拒绝原因
    /**
     * Read from freeReplyCount or replyLimitNumbers; remainFreeReplyCount below has its own pair
     * of keys and is never derived from this one.
     */
    @SerializedName(value = "freeReplyCount", alternate = "replyLimitNumbers")
    private int freeReplyCount;//剩余问诊回复次数
    @SerializedName(value = "remainFreeReplyCount", alternate = "remainTimes")
    private int remainFreeReplyCount;//剩余问诊回复次数

    /**
     * Kept as one String, not a list; no splitting into separate pictures happens in this class.
     */
    @SerializedName(value = "diseasePics", alternate = "diseasePic")
    private String diseasePics;
    //处方签名：0-未签名；1-已签名（CA）；2-审核中
    private int notarize;
    //改方状态：true-可改方；false-不可改方
    private boolean isRxEdit;
    private int diagSource;
    private int sourceFlag;//1：其他科室，2：精神科
    private String profix;//如果profix有值，则增加JD前缀，否则只展示regCode
    /**
     * 问诊建议取消及取消编码
     * 0/无
     * 1	隐私问题
     * 2	没有需求
     * 3	付费项目
     * 4	对医生不了解
     * 5	等待时间长
     * 6	服务费用问题
     * 7	信息非所得
     * 8	判断无需
     * 9	其他
     */
    private int cancelCode;

    /**
     * code为9时,该属性结果为cancelMessage
     */
    private String cancelReason;

    /**
     * code为9时,该属性结果为endMessage
     */
    private String diagnoseEndReason;

    /**
     * 超时及取消标记
     * 6	超时系统取消
     * 1	呼叫超时系统取消
     * 2	患者取消
     * 3	运营取消
     * 4	完成
     * 5	支付超时
     * 8	呼叫超时系统取消
     */
    private int cancelStatus;


    /**
     * diseaseDesc and treatmentMessage have no annotation, so they are read under their own field
     * names.
     */
    private String diseaseDesc;
    private String treatmentMessage;

    /**
     * A missing key and a real 0 look the same, since Gson leaves the long at its default.
     */
    private long orderId;

    //回话id
    private String sid;
    //回话组id
    private String gid;
    private String app;
    //预约时间（年月日时分）
    private long appointmentTime;
    private long diagStartTime;
    private long rxId;
    /**
     * 支付状态：1-未支付 2-已支付
     */
    private int payStatus;

    /**
     * 未读消息数
     */
    private int unReadNum;
    /**
     * The time and text of the first unread message arrive from the payload in two separate
     * fields.
     */
    private long unreadFirstTime;
    /**
     * Kept as an int rather than a boolean, so any non-zero mapping is left to callers.
     */
    private int isRead;
    private int hasRx;//是否开过处方
    /**
     * Numeric registration id; how it is shown depends on profix.
     */
    private long regCode;//挂号id
    //用于区分是否当前问诊(用于区分显示的类型)
    public boolean isCurrentInquiry;
    //是否用于展示头部的大图(用于区分是否展示白色竖线)
    public boolean shouldShowHeader;
    /*诊断*/
    private DiagLabelEntity diagLabel;
    /**
     * No setter exists, so only Gson fills this list; it stays null when the key is absent.
     */
    private List<DiagLabelEntity> specialLabels;
    private long patientId;
    private long doctorId;
    private String unreadFirstContent;
    private long orderTime;//挂号时间
    /**
     * Only a getter exists, so the value comes from parsing alone.
     */
    private String promptMessage;//缺省语
    /*
    * 拒绝问诊拒绝类型 228911-我是无效医生，228912-信息非所得，228913-其它原因
    * */
    private int rejectedDiagCode;
    //开方权限（0-开方，1-不开方）
    private int openRxAuthType;

    /*
    *患者pin
    * */
    @SerializedName(value = "userPin", alternate = "patientPin")
    private String patientPin;


    public int getOpenRxAuthType() {
        return openRxAuthType;
    }

    public void setOpenRxAuthType(int openRxAuthType) {
        this.openRxAuthType = openRxAuthType;
    }

    public int getDiagSource() {
        return diagSource;
    }

    public void setDiagSource(int diagSource) {
        this.diagSource = diagSource;
    }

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

    public long getDiagId() {
        return diagId;
    }

    public void setDiagId(long diagId) {
        this.diagId = diagId;
    }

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

    public long getRegCode() {
        return regCode;
    }

    public void setRegCode(long regCode) {
        this.regCode = regCode;
    }

    public String getProfix() {
        return profix;
    }

    public void setProfix(String profix) {
        this.profix = profix;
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
     * Returns neither field directly: Patient.getPatientAgeString receives both the raw text and
     * the numeric age and picks the result.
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

    public int getCancelStatus() {
        return cancelStatus;
    }

    public void setCancelStatus(int cancelStatus) {
        this.cancelStatus = cancelStatus;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public int getNotarize() {
        return notarize;
    }

    public void setNotarize(int notarize) {
        this.notarize = notarize;
    }

    /**
     * The getter is named getIsRxEdit, but Gson reads fields, so the JSON key is the field name
     * isRxEdit.
     */
    public boolean getIsRxEdit() {
        return isRxEdit;
    }

    public void setIsRxEdit(boolean isRxEdit) {
        this.isRxEdit = isRxEdit;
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

    public int getRxType() {
        return rxType;
    }

    public void setRxType(int rxType) {
        this.rxType = rxType;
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

    public long getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(long appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public long getRxId() {
        return rxId;
    }

    public void setRxId(long rxId) {
        this.rxId = rxId;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public long getUnreadFirstTime() {
        return unreadFirstTime;
    }

    public void setUnreadFirstTime(long unreadFirstTime) {
        this.unreadFirstTime = unreadFirstTime;
    }

    public String getRejectDiagDesc() {
        return rejectDiagDesc;
    }

    public void setRejectDiagDesc(String rejectDiagDesc) {
        this.rejectDiagDesc = rejectDiagDesc;
    }

    /**
     * The accessors spell it unreadNum, but the JSON key is the field name unReadNum, because
     * there is no annotation.
     */
    public int getUnreadNum() {
        return unReadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unReadNum = unreadNum;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    /**
     * Reads the transient flag declared further down; it starts false and changes only through
     * setTimeoutOver.
     */
    public boolean isTimeoutOver() {
        return isTimeoutOver;
    }

    public void setTimeoutOver(boolean timeoutOver) {
        isTimeoutOver = timeoutOver;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    /**
     * Display state set after parsing: transient keeps Java serialization and default Gson from
     * reading or writing these values.
     */
    private transient boolean isTimeoutOver;
    //构造器变量，记录过期时间
    private transient String overTime;
    private transient long leftTime;//剩余毫秒
    /**
     * Stored apart from leftTime and never derived from it here, so the two can disagree unless
     * both are set together.
     */
    private transient boolean lessThan24Hour;

    public String getOverTime() {
        return overTime;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public boolean isLessThan24Hour() {
        return lessThan24Hour;
    }

    public void setLessThan24Hour(boolean lessThan24Hour) {
        this.lessThan24Hour = lessThan24Hour;
    }

    /**
     * Returns the field declared at the end of the class, which is filled from diagDesc,
     * cancelDesc or finishReason.
     */
    public String getDiagDesc() {
        return diagDesc;
    }

    public void setDiagDesc(String diagDesc) {
        this.diagDesc = diagDesc;
    }

    /**
     * Last-message fields kept as display strings, transient like the countdown fields, so a fresh
     * parse leaves them null.
     */
    private transient String lastMessageTime;
    private transient String lastMessage;
    private transient String lastMessageAuthor;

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

    public String getPromptMessage() {
        return promptMessage;
    }

    public void setPatientId(long patientId) {
        this.patientId = patientId;
    }

    public int getHasRx() {
        return hasRx;
    }

    public void setHasRx(int hasRx) {
        this.hasRx = hasRx;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public DiagLabelEntity getDiagLabel() {
        return diagLabel;
    }

    /**
     * Returns the list object itself, so changes made by a caller alter this bean's list.
     */
    public List<DiagLabelEntity> getSpecialLabels() {
        return specialLabels;
    }

    public void setDiagLabel(DiagLabelEntity diagLabel) {
        this.diagLabel = diagLabel;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    /**
     * An absent key and an explicit 0 give the same value here, because int defaults to 0.
     */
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

    public String getDiagnoseEndReason() {
        return diagnoseEndReason;
    }

    public void setDiagnoseEndReason(String diagnoseEndReason) {
        this.diagnoseEndReason = diagnoseEndReason;
    }

    public int getSourceFlag() {
        return sourceFlag;
    }

    public void setSourceFlag(int sourceFlag) {
        this.sourceFlag = sourceFlag;
    }

    //问诊取消原因
    @SerializedName(value = "diagDesc", alternate = {"cancelDesc", "finishReason"})
    private String diagDesc;
    //挂号问诊信息
    public ConsultationInfo gdiagSimpleDTO;


}
