/*
 * Wraps the consultation calls the doctor app makes against InquireService. Each method builds a
 * request body, calls the matching service method, and passes the result through
 * transformHealthGatewayWithoutData from BaseRepository, which turns a gateway response stream
 * into a stream of its payload type. Most bodies start from DoctorHelperApi.getBaseBodyDataMap, an
 * empty string map, so ids and counts are converted to strings; a few use object maps or request
 * beans instead. Two methods add an rx map step: one edits records before unwrapping, the other
 * reshapes the unwrapped list afterwards.
 */
package com.jd.dh.app.api;

import android.text.TextUtils;

import com.jd.dh.app.Bean.DiagOrderBean;
import com.jd.dh.app.Bean.DoctorReplyListBean;
import com.jd.dh.app.Bean.InquiryDetailEntity;
import com.jd.dh.app.Bean.PatientDiagReq;
import com.jd.dh.app.Bean.QuickInquiryBean;
import com.jd.dh.app.Bean.TransferTreatmentReq;
import com.jd.dh.app.api.Bean.DiagReasonEntity;
import com.jd.dh.app.api.Bean.HistorySidsEntity;
import com.jd.dh.app.api.Bean.InquirePageEntity;
import com.jd.dh.app.api.Bean.InquiryRecordBean;
import com.jd.dh.app.api.Bean.InquiryRecordPageEntity;
import com.jd.dh.app.api.Bean.Patient;
import com.jd.dh.app.api.Bean.PatientFollowupTaskResponse;
import com.jd.dh.app.ui.patient.DoctorSelectBean;
import com.jd.dh.app.ui.patient.MyDoctorListManager;
import com.jd.dh.app.utils.DeviceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class InquireRepository extends BaseRepository {

    /**
     * The constructor sets this once, and every method delegates to it.
     */
    InquireService mService;

    public InquireRepository(InquireService service) {
        this.mService = service;
    }

    /**
     * 医生接诊进线问诊
     *
     * @param gdiagId
     * @return
     */
    public Observable<Boolean> receiveDiag(long gdiagId) {
        return transformHealthGatewayWithoutData(mService.receiveDiag(gdiagId));
    }

    /**
     * 挂起电诊单，关闭医生接诊的鉴权
     *
     * @param diagId
     * @return
     */
    public Observable<Boolean> phoneDiagConfirm(long diagId) {
        return transformHealthGatewayWithoutData(mService.phoneDiagConfirm(diagId));
    }

    /**
     * 获取结束问诊原因列表
     *
     * @param diagId
     * @return
     */
    public Observable<List<DiagReasonEntity>> getDiagReasonList(long diagId, int serviceType) {
        HashMap<String, String> body = DoctorHelperApi.getBaseBodyDataMap();
        // The diag id is sent under the key diagStu, not diagId as in the other bodies.
        body.put("diagStu", String.valueOf(diagId));
        body.put("serviceType", String.valueOf(serviceType));
        return transformHealthGatewayWithoutData(mService.getDiagReasonList(body));
    }

    /**
     * 确认结单
     *
     * @param diagId
     * @param reasonCode
     * @param otherReason
     * @return
     */
    public Observable<Boolean> completeFinishDiag(long diagId, int reasonCode, String otherReason) {
        HashMap<String, String> body = DoctorHelperApi.getBaseBodyDataMap();
        body.put("diagId", String.valueOf(diagId));
        body.put("endDiagReasonCode", String.valueOf(reasonCode));
        // A null otherReason is stored as a null map value rather than left out.
        body.put("otherReason", otherReason);
        return transformHealthGatewayWithoutData(mService.completeFinishDiag(body));
    }

    /**
     *拒绝结单
     *
     * @param diagId
     * @param rejectCode
     * @param rejectReason
     * @return
     */
    public Observable<Boolean> refuseFinishDiag(long diagId, int rejectCode, String rejectReason) {
        HashMap<String, String> body = DoctorHelperApi.getBaseBodyDataMap();
        body.put("diagId", String.valueOf(diagId));
        body.put("rejectedDiagReasonCode", String.valueOf(rejectCode));
        // The rejection text uses the same otherReason key that completeFinishDiag uses for its
        // free-text reason.
        body.put("otherReason", rejectReason);
        return transformHealthGatewayWithoutData(mService.refuseFinishDiag(body));
    }

    /**
     * 根据患者id获取历史sids
     *
     * @param patientId
     * @return
     */
    public Observable<HistorySidsEntity> queryHistorySids(long patientId) {
        HashMap<String, String> body = DoctorHelperApi.getBaseBodyDataMap();
        // patientId + "" gives the same decimal string that String.valueOf gives elsewhere.
        body.put("patientId", patientId + "");
        return transformHealthGatewayWithoutData(mService.queryHistorySids(body));
    }

    public Observable<InquirePageEntity> getInquireList(int progressType,
                                                        String diagType,
                                                        String optionTenant,
                                                        int pageSize,
                                                        int currentPageNum) {
        HashMap<String, String> body = DoctorHelperApi.getBaseBodyDataMap();
        body.put("diagProgressType", String.valueOf(progressType));
        // A null or empty diagType is left out of the body, so no diagType key is sent, not an
        // empty one.
        if (!TextUtils.isEmpty(diagType)) {
            body.put("diagType", diagType);
        }

        body.put("pageSize", String.valueOf(pageSize));
        // The page index is sent as pageNo; for example, pageSize 20 and currentPageNum 2 produce
        // pageSize=20 and pageNo=2.
        body.put("pageNo", String.valueOf(currentPageNum));
        // tenantType is fixed at PET1000 on every call; optionTenant is the only tenant field the
        // caller controls, and it is also dropped when empty.
        body.put("tenantType", "PET1000");
        if (!TextUtils.isEmpty(optionTenant)) {
            body.put("optionTenant", optionTenant);
        }
        return transformHealthGatewayWithoutData(mService.getInquireListByBody(body));
    }

    public Observable<InquiryRecordPageEntity> getPatientDiagList(long patientId, int pageSize, int currentPageNum, long diagId) {
        HashMap<String, String> body = DoctorHelperApi.getBaseBodyDataMap();
        // A patientId of zero or below counts as absent and is not sent. diagId is always sent,
        // even when it is zero.
        if (patientId > 0) {
            body.put("patientId", String.valueOf(patientId));
        }
        body.put("pageSize", String.valueOf(pageSize));
        body.put("pageNo", String.valueOf(currentPageNum));
        body.put("diagId",String.valueOf(diagId));
        // This map runs on the raw gateway response before it is unwrapped, so callers receive
        // records with the status change already applied.
        return transformHealthGatewayWithoutData(mService.getPatientDiagListByBody(body).map(new Func1<BaseGatewayResponse<InquiryRecordPageEntity>, BaseGatewayResponse<InquiryRecordPageEntity>>() {
            @Override
            public BaseGatewayResponse<InquiryRecordPageEntity> call(BaseGatewayResponse<InquiryRecordPageEntity> bean) {
                InquiryRecordPageEntity record = bean.data;
                // A response with no page, or a page with no record list, is returned unchanged.
                if (record == null) {
                    return bean;
                }
                List<InquiryRecordBean> recordBeanList = record.data;
                if (recordBeanList == null) {
                    return bean;
                }
                // cancel codes 12 and 13 are shown as the diag status
                for (InquiryRecordBean it : recordBeanList) {
                    // For example, a record with cancel code 13 gets diag status 13, while a
                    // record with cancel code 5 keeps the status the server sent.
                    if (it.getCancelCode() == 12 || it.getCancelCode() == 13) {
                        it.setDiagStatus(it.getCancelCode());
                    }
                }
                // The records were changed in place, so this puts back the same list object.
                bean.data.data = recordBeanList;
                return bean;
            }
        }));
    }

    public Observable<Patient> getPatientCurrentDiag(long patientId, long diagId) {
        HashMap<String, String> body = DoctorHelperApi.getBaseBodyDataMap();
        // The same optional-patient rule applies here: only a positive id is added, and diagId is
        // always sent.
        if (patientId > 0) {
            body.put("patientId", String.valueOf(patientId));
        }
        body.put("diagId", String.valueOf(diagId));
        return transformHealthGatewayWithoutData(mService.getPatientCurrentDiagByBody(body));
    }

    public Observable<Boolean> callback(long diagId) {
        HashMap<String, String> body = DoctorHelperApi.getBaseBodyDataMap();
        body.put("diagId", String.valueOf(diagId));
        // The vendor id comes from the device utility rather than from the caller, and is sent as
        // a string.
        body.put("venderId", String.valueOf(DeviceUtil.getVenderId()));
        return transformHealthGatewayWithoutData(mService.callback(body));
    }

    public Observable<Patient> getQuickInquiryDetail(PatientDiagReq reqEntity) {
        return transformHealthGatewayWithoutData(mService.getQuickInquiryDetail(reqEntity));
    }

    public Observable<Boolean> transformDiag(long orderId, String h2, String his) {
        // This is an object map, so orderId and transferType are sent as numbers, not strings.
        Map<String, Object> body = new HashMap<>();
        body.put("orderId", orderId);
        // The first department argument maps to firstDepartmentId and the second to
        // secondDepartmentId, in that order.
        body.put("firstDepartmentId", h2);
        body.put("secondDepartmentId", his);
        body.put("transferType", 2);
        return transformHealthGatewayWithoutData(mService.transformDiag(body));
    }

    public Observable<Boolean> markReply(long diagId, String hospitalName) {
        Map<String, Object> body = new HashMap<>();
        body.put("diagId", diagId);
        // The hospitalName argument is always sent, under the actionCode key.
        body.put("actionCode", hospitalName);
        return transformHealthGatewayWithoutData(mService.markReply(body));
    }

    public Observable<DoctorReplyListBean> getReply(long diagId, String hospitalName) {
        Map<String, Object> body = new HashMap<>();
        body.put("diagId", diagId);
        // Unlike markReply, a null or empty hospitalName leaves actionCode out.
        if (!TextUtils.isEmpty(hospitalName)) {
            body.put("actionCode", hospitalName);
        }
        return transformHealthGatewayWithoutData(mService.getReply(body));
    }

    public Observable<InquiryDetailEntity> enterInquiryIM(long diagId, long patientId) {
        HashMap<String, String> body = DoctorHelperApi.getBaseBodyDataMap();
        body.put("diagId", String.valueOf(diagId));
        // patientId is optional here too: only positive values are added.
        if (patientId > 0) {
            body.put("patientId", String.valueOf(patientId));

        }
        return transformHealthGatewayWithoutData(mService.enterInquiryByDiagId(body));
    }

    public Observable<Boolean> doctorCallVideo(long diagId) {
        HashMap<String, String> body = DoctorHelperApi.getBaseBodyDataMap();
        body.put("diagId", String.valueOf(diagId));
        return transformHealthGatewayWithoutData(mService.doctorCallVideo(body));
    }


    public Observable<InquiryDetailEntity> enterInquiryWithPatientId(long patientId, String sid) {
        // The doctor pin comes from the doctor currently selected in MyDoctorListManager. With no
        // doctor selected, an empty string is sent instead of null.
        DoctorSelectBean doctor = MyDoctorListManager.getInstance().getCurrentSelectDoctor();
        HashMap<String, String> body = DoctorHelperApi.getBaseBodyDataMap();
        body.put("patientId", String.valueOf(patientId));
        body.put("sid", sid);
        body.put("doctorPin", doctor == null ? "" : doctor.getDoctorPin());

        return transformHealthGatewayWithoutData(mService.enterInquireIM(body));
    }

    public Observable<InquiryDetailEntity> enterenterGdiagIM(long gdiagId) {
        HashMap<String, String> body = DoctorHelperApi.getBaseBodyDataMap();
        // Unlike enterInquiryIM, this body carries only the gdiag id.
        body.put("gdiagId", String.valueOf(gdiagId));
        return transformHealthGatewayWithoutData(mService.enterGdiagIM(body));
    }

    public Observable<Long> getLatestDiagDetail(long patientId) {
        HashMap<String, String> body = DoctorHelperApi.getBaseBodyDataMap();
        body.put("patientId", String.valueOf(patientId));
        return transformHealthGatewayWithoutData(mService.getLastestDiagDetail(body));
    }

    public Observable<List<QuickInquiryBean>> getQuickInquiryList(int diagProgressType) {
        return transformHealthGatewayWithoutData(mService.getQuickInquiryOrderList());
    }

    public Observable<Boolean> transferInquiryOrder(TransferTreatmentReq body) {
        return transformHealthGatewayWithoutData(mService.transferInquiryOrder(body));
    }

    public Observable<Boolean> skipInquiryOrder(DiagOrderBean body) {
        return transformHealthGatewayWithoutData(mService.skipInquiryOrder(body));
    }

    public Observable<Boolean> sendWelfarePackage(String userPin, long patientId, String sid) {
        // Object map, so patientId keeps its numeric type in the body.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userPin", userPin);
        map.put("patientId", patientId);
        map.put("sid", sid);
        return transformHealthGatewayWithoutData(mService.sendWelfarePackage(map));
    }

    public Observable<HashMap<String, String>> queryPatientItemTask(long patientId) {
        // A single-entry map holding only the patient id as a Long.
        Map<String, Long> map = new HashMap<>();
        map.put("patientId", patientId);
        // This map runs after unwrapping, so it receives the task list itself.
        return transformHealthGatewayWithoutData(mService.queryPatientItemTask(map)).map(new Func1<List<PatientFollowupTaskResponse>, HashMap<String, String>>() {
            @Override
            public HashMap<String, String> call(List<PatientFollowupTaskResponse> patientFollowupTaskResponses) {
                HashMap<String, String> result = new HashMap<String, String>();
                for (PatientFollowupTaskResponse it : patientFollowupTaskResponses) {
                    // Each task adds one entry, keyed by its mapped type with its mapped status as
                    // the value. When two tasks map to the same type, the later task in the list
                    // wins.
                    result.put(it.mapTaskTypeById(), it.mapTaskStatusById());
                }
                return result;
            }
        });
    }

    public Observable<Boolean> delayDiag(long diagId, String reason) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("diagId", diagId);
        // The reason argument travels in the body's userPin field.
        map.put("userPin", reason);
        return transformHealthGatewayWithoutData(mService.delayDiag(map));
    }

}
