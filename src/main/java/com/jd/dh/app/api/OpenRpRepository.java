/*
 * Wraps OpenRpService prescription-entry calls for searching, detailing and recommending entries.
 * Each method builds a fresh string map from its arguments and passes the service Observable
 * through the inherited transformHealthGatewayWithoutData. No state is shared between requests
 * beyond the injected service.
 */
package com.jd.dh.app.api;

import com.jd.dh.app.api.prescription.OpenRpEntity;
import com.jd.dh.app.api.prescription.OpenRpSearchEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class OpenRpRepository extends BaseRepository {

    private OpenRpService openRpService;

    public OpenRpRepository(OpenRpService openRpService) {
        this.openRpService = openRpService;
    }

    /**
     * 搜索方剂
     * @param rpName
     * @param docTitle
     * @param rxId
     * @return
     */
    public Observable<List<OpenRpSearchEntity>> searchMedicine(String rpName, int docTitle, long rxId) {
        // Every value is sent as a string; for example docTitle 3 and rxId 88 become "3" and "88",
        // while rpName is stored as given, even if null.
        Map<String, String> params = new HashMap<>();
        params.put("value", rpName);
        params.put("docTitle", String.valueOf(docTitle));
        params.put("rxId", String.valueOf(rxId));
        return transformHealthGatewayWithoutData(openRpService.searchDrugs(params));
    }

    /**
     * 查询方剂详情
     * @param rxId
     * @param drugId
     * @return
     */
    public Observable<OpenRpEntity> getMedicineDetail(long rxId, long drugId) {
        Map<String, String> params = new HashMap<>();
        params.put("rxId", String.valueOf(rxId));
        params.put("drugId", String.valueOf(drugId));
        // Only the two ids are sent, so the detail returned depends on the pair rxId and drugId.
        return transformHealthGatewayWithoutData(openRpService.getDrugDetail(params));
    }

    /**
     * 查询推荐方剂
     * @param rxId
     * @param docTitle
     * @param patientNo
     * @return
     */
    public Observable<List<OpenRpSearchEntity>> getRecommendRpList(long rxId, long docTitle, String patientNo) {
        Map<String, String> params = new HashMap<>();
        params.put("rxId", String.valueOf(rxId));
        params.put("docTitle", String.valueOf(docTitle));
        // patientNo travels under the key "value", the same key searchMedicine uses for the search
        // text.
        params.put("value", patientNo);
        return transformHealthGatewayWithoutData(openRpService.listRecommendDrugs(params));
    }
}
