/*
 * Declares the Retrofit gateway calls behind PatientRepository. Each call posts a HashMap of
 * strings to an absolute gateway URL and emits a BaseGatewayResponse-wrapped result when
 * subscribed.
 */
package com.jd.dh.app.api;

import com.jd.dh.app.api.patient.PatientPlantEntiry;
import com.jd.dh.app.ui.patient.DoctorSelectBean;
import com.jd.dh.app.ui.patient.PatientMessageEntry;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * All three methods take HashMap<String, String>, so any numbers must be converted to strings
 * before the call.
 */
public interface PatientService {

    /**
     * 查询是否在计划量表问诊白名单中
     * @param body
     * @return
     */
    @POST("https://api.gateway.example/routerjson/NHFDSurveyPlan/queryIsInWhilteListWithPlanScaleInquiry")
    Observable<BaseGatewayResponse<PatientPlantEntiry>> queryIsInWhilteListWithPlanScaleInquiry(@Body HashMap<String, String> body);

    /**
     * 查询助理医生列表
     * @param body
     * @return
     */
    @POST("https://api.gateway.example/routerjson/NHPDCoreDoctorInfoExport/queryAssistantDoctorList")
    Observable<BaseGatewayResponse<List<DoctorSelectBean>>> queryAssistantDoctorList(@Body HashMap<String, String> body);

    /**
     * 常用语
     * @param body
     * @return
     */
    @POST("https://api.gateway.example/routerjson/NHPDCorePatientMessageExport/patientMessageList")
    Observable<BaseGatewayResponse<PatientMessageEntry>> patientMessageList(@Body HashMap<String, String> body);
}
