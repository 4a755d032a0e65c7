/*
 * Turns patient-screen queries into string-map bodies for PatientService. Each result is passed
 * through the inherited transformHealthGatewayWithoutData, so callers get typed Observables. Every
 * call builds its own map, and only the injected service is held.
 */
package com.jd.dh.app.api;

import com.jd.dh.app.api.patient.PatientPlantEntiry;
import com.jd.dh.app.ui.patient.DoctorSelectBean;
import com.jd.dh.app.ui.patient.PatientMessageEntry;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

public class PatientRepository extends BaseRepository {

    private PatientService patientService;

    public PatientRepository(PatientService patientService) {
        this.patientService = patientService;
    }

    /**
     * 查询是否在计划量表问诊白名单中
     * @param firstDepartmentId
     * @param secondDepartmentId
     * @return
     */
    public Observable<PatientPlantEntiry> queryIsInWhilteListWithPlanScaleInquiry(long firstDepartmentId, long secondDepartmentId) {
        // Both department ids are stringified; for example 10 and 205 become "10" and "205".
        HashMap<String, String> params = new HashMap<>();
        params.put("firstDepartmentId", String.valueOf(firstDepartmentId));
        params.put("secondDepartmentId", String.valueOf(secondDepartmentId));
        return transformHealthGatewayWithoutData(patientService.queryIsInWhilteListWithPlanScaleInquiry(params));
    }

    /**
     * 查询助理医生列表
     * @return
     */
    public Observable<List<DoctorSelectBean>> queryAssistantDoctorList() {
        // An empty map is still posted as the body, so the request carries no filter fields.
        HashMap<String, String> params = new HashMap<>();
        return transformHealthGatewayWithoutData(patientService.queryAssistantDoctorList(params));
    }

    /**
     * 常用语列表
     * @param doctorPin
     * @param pageNo
     * @param pageSize
     * @return
     */
    public Observable<PatientMessageEntry>  patientMessageList(String doctorPin, int pageNo, int pageSize){
        // Paging values go out as strings; for example pageNo 1 and pageSize 20 become "1" and
        // "20", and a null doctorPin is stored as a null value.
        HashMap<String, String> params = new HashMap<>();
        params.put("doctorPin", doctorPin);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        return transformHealthGatewayWithoutData(patientService.patientMessageList(params));
    }

}
