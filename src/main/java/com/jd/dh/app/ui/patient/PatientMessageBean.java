/*
 * Holds one patient conversation summary: session id, unread count, last message and its time,
 * patient name, id, sex, age text, labels and reply tag. Only the unread count, last message and
 * last message time have setters. The sex and time getters convert the stored values on every call
 * rather than returning them as stored.
 */
package com.jd.dh.app.ui.patient;

import com.jd.dh.app.Bean.LabelDTO;

import java.util.List;

import jd.cdyjy.jimcore.core.utils.DateTimeUtils;

public class PatientMessageBean {


    /**
     * "sid": //String 会话ID
     * "unreadMesTotal": //int 未读消息数
     * "lastMsg": //String 最后一条消息
     * "lastMsgTime": //String 最后一条消息时间
     *
     *
     * "patientName": //String 患者姓名
     * "patientId": //long 患者的ID
     * "patientSex": //int 性别：1-男
     * "patientAgeString": //String 年龄段
     * "labelDTOList": //List<LabelDTO> 标签
     *
     * "tag": //是否回复 已回复/未回复
     */

    private String sid;
    private int unreadMesTotal;
    private String lastMsg;
    private String lastMsgTime;

    private String patientName; 
    private long patientId;
    private int patientSex;
    /**
     * Starts as an empty string so the getter returns "" rather than null when nothing assigns a
     * value.
     */
    private String patientAgeString = "";
    private List<LabelDTO> labelDTOList;

    private String tag;

    /**
     * Returns the patient id, not the session id; getSid returns the session id.
     */
    public long getId() {
        return patientId;
    }


    public String getPatientName() {
        return patientName;
    }

    public String getPatientAgeString() {
        return patientAgeString;
    }

    public String getPatientSex() {
        // Only a sex value of exactly 1 gives the first string; 0 and any other value give the
        // second.
        return patientSex == 1 ? "\u7537" : "\u5973";
    }


    public String getSid() {
        return sid;
    }

    public int getUnreadMesTotal() {
        return unreadMesTotal;
    }

    public void setUnreadMesTotal(int unreadMesTotal) {
        this.unreadMesTotal = unreadMesTotal;
    }

    public String getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(String lastMsg) {
        this.lastMsg = lastMsg;
    }

    public long getLastMsgTime() {
        // The stored string is converted to a long through DateTimeUtils each time this is called,
        // so callers get a number rather than the text set through setLastMsgTime.
        return DateTimeUtils.formatDataTime(lastMsgTime);
    }

    public void setLastMsgTime(String lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    public List<LabelDTO> getLabelDTOList() {
        return labelDTOList;
    }

    public String getTag(){
        return tag;
    }
}
