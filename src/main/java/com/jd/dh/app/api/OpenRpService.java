package com.jd.dh.app.api;

import com.jd.dh.app.api.prescription.OpenRpEntity;
import com.jd.dh.app.api.prescription.OpenRpSearchEntity;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Drug catalogue calls (OpenRpRepository). Every body is a string-only map.
 */
public interface OpenRpService {

    /**
     * 搜索药品
     */
    @POST("/openrp/searchDrugs")
    Observable<BaseGatewayResponse<List<OpenRpSearchEntity>>> searchDrugs(@Body Map<String, String> body);

    /**
     * 药品详情
     */
    @POST("/openrp/getDrugDetail")
    Observable<BaseGatewayResponse<OpenRpEntity>> getDrugDetail(@Body Map<String, String> body);

    /**
     * 推荐药品
     */
    @POST("/openrp/listRecommendDrugs")
    Observable<BaseGatewayResponse<List<OpenRpSearchEntity>>> listRecommendDrugs(@Body Map<String, String> body);
}
