/*
 * Builds prescription (Rx) requests for RxService and routes nearly every reply through
 * transformHealthGatewayWithoutData; only searchRxPage uses transform. Creation and saving pick
 * either a diagnosis id or a patient id, and entry add, update and delete share one operateDrug
 * call told apart by operateType. Each method builds a new request, so none depends on another's
 * state.
 */
package com.jd.dh.app.api;

import com.jd.dh.app.api.prescription.RpEntity;
import com.jd.dh.app.api.prescription.RpOperaRequest;
import com.jd.dh.app.api.prescription.RxDetailEntity;
import com.jd.dh.app.api.prescription.RxPageEntity;
import com.jd.dh.app.api.prescription.RxPageRequest;
import com.jd.dh.app.api.prescription.RxPageRequestNew;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

public class RxRepository extends BaseRepository {

    private RxService rxService;

    public RxRepository(RxService rxService) {
        this.rxService = rxService;
    }

    /**
     * 开方前先创建电子处方
     * @param type 为1时按问诊单创建，否则按患者创建
     * @param diagId
     * @param patientId
     * @return
     */
    public Observable<Long> createRx(int type, long diagId, long patientId) {
        HashMap<String, Long> params = new HashMap<>();
        // Only one id is sent; for example type 2, diagId 55 and patientId 9 give {patientId=9},
        // and diagId is dropped.
        if (type == 1) {
            params.put("diagId", diagId);
        } else {
            params.put("patientId", patientId);
        }
        return transformHealthGatewayWithoutData(rxService.createRx(params));
    }

    /**
     * 暂存处方
     * @param diagId
     * @param patientId
     * @param rxType
     * @return
     */
    public Observable<Long> saveRx(long diagId, long patientId, int rxType) {
        HashMap<String, String> params = new HashMap<>();
        // A positive diagId wins, and zero or negative falls back to the patient; for example
        // diagId 0, patientId 12 and rxType 1 give {patientId="12", rxType="1"} plus tenantType.
        if (diagId > 0) {
            params.put("diagId", String.valueOf(diagId));
        } else {
            params.put("patientId", String.valueOf(patientId));
        }
        params.put("rxType", String.valueOf(rxType));
        // A fixed tenantType value is added on every save, whatever ids are chosen.
        params.put("tenantType", "PET1000");
        return transformHealthGatewayWithoutData(rxService.saveRx(params));
    }

    /**
     * 电子处方详情
     *
     * @param rxId
     * @return
     */
    public Observable<RxDetailEntity> getRx(long rxId) {
        return transformHealthGatewayWithoutData(rxService.getRx(rxId));
    }

    /**
     * 电子处方详情
     *
     * @param rxId
     * @return
     */
    public Observable<RxDetailEntity> getRxByRxId(long rxId) {
        return transformHealthGatewayWithoutData(rxService.getRxByRxId(rxId));
    }

    /**
     * 获取处方信息列表详情
     *
     * @param rxStatus
     * @param pageNo
     * @param pageSize
     * @return
     */
    public Observable<RxPageEntity> getRxPage(int rxStatus, int pageNo, int pageSize) {
        RxPageRequestNew rxPageRequest = new RxPageRequestNew();
        // An rxStatus of 0 leaves the field unset, so the list is not filtered by status.
        if (rxStatus != 0) {
            rxPageRequest.rxStatus = rxStatus;
        }
        rxPageRequest.pageNo = pageNo;
        rxPageRequest.pageSize = pageSize;
        return transformHealthGatewayWithoutData(rxService.queryRxInfoForPage(rxPageRequest));
    }

    /**
     * 获取处方信息列表详情
     *
     * @return
     */
    public Observable<RxPageEntity> searchRxPage(String pin, String patientName) {
        RxPageRequest rxPageRequest = new RxPageRequest();
        // The search is fixed to the first page of 30 rows, sent as strings through the older
        // RxPageRequest shape.
        rxPageRequest.pageIndex = "1";
        rxPageRequest.pageSize = "30";
        RxPageRequest.Param param = new RxPageRequest.Param();
        param.doctorPin = pin;
        param.patientName = patientName;
        rxPageRequest.param = param;
        // Uses transform rather than transformHealthGatewayWithoutData, so its reply goes through
        // a different unwrapping path.
        return transform(rxService.getRxPage(rxPageRequest));
    }

    /**
     * 添加处方
     * @param rpEntity
     * @return
     */
    public Observable<Boolean> addRp(RpEntity rpEntity) {
        RpOperaRequest rpOperaRequest = new RpOperaRequest();
        // operateType picks the action on the shared operateDrug call: 1 here, 2 in updateRp and 3
        // in delRp.
        rpOperaRequest.operateType = 1;
        rpOperaRequest.parse(rpEntity);
        return transformHealthGatewayWithoutData(rxService.operateDrug(rpOperaRequest));
    }

    /**
     * 修改处方
     * @param rpEntity
     * @return
     */
    public Observable<Boolean> updateRp(RpEntity rpEntity) {
        RpOperaRequest rpOperaRequest = new RpOperaRequest();
        rpOperaRequest.operateType = 2;
        rpOperaRequest.parse(rpEntity);
        return transformHealthGatewayWithoutData(rxService.operateDrug(rpOperaRequest));
    }

    /**
     * 删除处方
     * @param rxId
     * @param rpId
     * @return
     */
    public Observable<Boolean> delRp(long rxId, long rpId) {
        RpOperaRequest rpOperaRequest = new RpOperaRequest();
        // Deletion needs only ids, so parse is skipped and the rp id is sent in the drugId field.
        rpOperaRequest.operateType = 3;
        rpOperaRequest.rxId = rxId;
        rpOperaRequest.drugId = rpId;
        return transformHealthGatewayWithoutData(rxService.operateDrug(rpOperaRequest));
    }

    /**
     * 处方列表
     * @param rxId
     * @return
     */
    public Observable<List<RpEntity>> getRpPage(long rxId) {
        return transformHealthGatewayWithoutData(rxService.listRxDrugs(rxId));
    }

    /**
     * 重新创建处方
     * @param rxId
     * @return
     */
    public Observable<RxDetailEntity> againCreateRxResponse(long rxId) {
        // Reuses the same rxId and returns a full RxDetailEntity, like getRx.
        return transformHealthGatewayWithoutData(rxService.reduceRx(rxId));
    }

}
