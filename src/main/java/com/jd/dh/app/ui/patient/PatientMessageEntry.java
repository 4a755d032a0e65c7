package com.jd.dh.app.ui.patient;

import java.util.List;

/**
 * One page of the patient conversation list (patientMessageList).
 */
public class PatientMessageEntry {

    /**
     * 	"totalPage": 20,	//总页数
     * 	"data": [],	//当前页的会话
     */
    private int totalPage;

    private List<PatientMessageBean> data;

    public int getTotalPage() {
        return totalPage;
    }

    public List<PatientMessageBean> getData() {
        return data;
    }
}
