/*
 * Sends doctor-assistant gateway requests through the inherited request manager. Each public
 * method sets a function id from FunctionConstant, fills a map body, hands it to putJsonParams,
 * and then calls request with the caller's listener. Every method keeps that set-id, put-body,
 * request order. The host comes from the build configuration, and the read timeout is applied once
 * in the constructor.
 */
package com.jd.dh.app.api;

import com.jd.dh.app.Bean.RequestProcessRemindTask;
import com.jd.dh.app.Bean.RequestQueryRemindList;
import com.jd.dh.app.Bean.RequestRemindDoctorHelper;
import com.jd.dh.app.Bean.RequestSendInquiryCount;
import com.jd.dh.common.GradleConfig;
import com.jd.hdhealth.hdnetwork.BaseRequestManager;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

import java.util.HashMap;

public class DoctorHttpManager extends BaseRequestManager {
    public static final String APP_ID = "YOUR_APP_ID";
    /**
     * This value is passed to setReadTimeout in the constructor, in whatever unit that setting
     * uses.
     */
    public static final int TIME_OUT = 5;

    public DoctorHttpManager() {
        super();
        // This runs after super(), so the timeout applies to the setting object the base manager
        // already created.
        getHttpSetting().setReadTimeout(TIME_OUT);
    }

    @Override
    protected String getHost() {
        return GradleConfig.networkHost;
    }

    /**
     * 患者端获取配置接口
     */
    public void queryInquiryCount(HttpGroup.HttpTaskListener listener) {
        setFunctionId(FunctionConstant.ID_QUERY_INQUIRY_COUNT);
        HashMap<String, String> body = new HashMap<>();
        body.put("", "");
        putJsonParams(body);
        request(listener);
    }

    /**
     * 发送问诊权益
     */
    public void sendInquiryPackage(RequestSendInquiryCount request, HttpGroup.HttpTaskListener listener) {
        setFunctionId(FunctionConstant.ID_SEND_INQUIRY);
        // The keys mirror the request bean's fields one to one. A null field is still stored,
        // because HashMap accepts null values.
        HashMap<String, Object> body = new HashMap<>();
        body.put("doctorPin", request.doctorPin);
        body.put("patientId", request.patientId);
        body.put("userPin", request.userPin);
        body.put("rights", request.rights);
        body.put("venderId", request.venderId);
        body.put("tenantType", request.tenantType);
        body.put("sid", request.sid);
        putJsonParams(body);
        request(listener);
    }

    public void queryDoctorRemindList(RequestQueryRemindList request, HttpGroup.HttpTaskListener listener) {
        // Only the subscription status and group id go in the body; the gateway selects the remind
        // list from those two.
        setFunctionId(FunctionConstant.ID_QUERY_REMIND_TASK_LIST);
        HashMap<String, Object> body = new HashMap<>();
        body.put("subscribeStatus", request.subscribeStatus);
        body.put("groupId", request.groupId);
        putJsonParams(body);
        request(listener);
    }

    public void processRemindTask(RequestProcessRemindTask request, HttpGroup.HttpTaskListener listener) {
        setFunctionId(FunctionConstant.ID_PROCESS_REMIND_TASK);
        HashMap<String, Object> body = new HashMap<>();
        // The whole id collection is sent under one key, so one call can answer several subscribed
        // tasks.
        body.put("taskSubscribeIds", request.taskSubscribeIds);
        putJsonParams(body);
        request(listener);
    }

    public void remindDoctorHelper(RequestRemindDoctorHelper request, HttpGroup.HttpTaskListener listener) {
        // This publishes a new remind task; the body carries its title, category and content, plus
        // who published it and which patient, group and diag it concerns.
        setFunctionId(FunctionConstant.ID_REMIND_DOCTOR_HELPER);
        HashMap<String, Object> body = new HashMap<>();
        body.put("taskTitle", request.taskTitle);
        body.put("taskCategory", request.taskCategory);
        body.put("taskContent", request.taskContent);
        body.put("publisherId", request.publisherId);
        body.put("publisherPin", request.publisherPin);
        body.put("patientId", request.patientId);
        body.put("patientPin", request.patientPin);
        body.put("groupId", request.groupId);
        body.put("diagId", request.diagId);
        putJsonParams(body);
        request(listener);
    }

    /**
     * This is a generic send used for the several enter-diagnose ids. The caller picks the
     * function id (by gdiag, diagId, gid, or none) and supplies the complete body, so no fields
     * are added here.
     */
    public void enterDiagnose(HashMap<String, Object> body, String functionId, HttpGroup.HttpTaskListener listener) {
        setFunctionId(functionId);
        putJsonParams(body);
        request(listener);
    }
}
