/*
 * Declares Retrofit endpoints for prescriptions. Each one returns an rx Observable of a
 * BaseGatewayResponse that wraps its payload. The GET calls, and reduceRx even though it is a
 * POST, send rxId as a query parameter. The other POSTs send a body. createRx takes a map of Long
 * values, while saveRx takes a map of String values.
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

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Electronic prescription calls (RxRepository). Paths start with "/", so they keep the base URL's
 * host and replace its path.
 */
public interface RxService {

    /**
     * 创建电子处方，body 为 diagId 或 patientId
     */
    @POST("/rx/createRx")
    Observable<BaseGatewayResponse<Long>> createRx(@Body HashMap<String, Long> body);

    /**
     * 暂存处方
     */
    @POST("/rx/saveRx")
    Observable<BaseGatewayResponse<Long>> saveRx(@Body HashMap<String, String> body);

    /**
     * 电子处方详情
     */
    @GET("/rx/getRx")
    Observable<BaseGatewayResponse<RxDetailEntity>> getRx(@Query("rxId") long rxId);

    /**
     * Same query parameter and reply type as getRx, but the request goes to a different path.
     */
    @GET("/rx/getRxByRxId")
    Observable<BaseGatewayResponse<RxDetailEntity>> getRxByRxId(@Query("rxId") long rxId);

    /**
     * 处方列表（按状态分页）
     */
    @POST("/rx/queryRxInfoForPage")
    Observable<BaseGatewayResponse<RxPageEntity>> queryRxInfoForPage(@Body RxPageRequestNew request);

    /**
     * 处方搜索；这一个回复里多一层 BaseResponse
     */
    @POST("/rx/getRxPage")
    Observable<BaseGatewayResponse<BaseResponse<RxPageEntity>>> getRxPage(@Body RxPageRequest request);

    /**
     * 药品的新增、修改、删除，由 operateType 区分
     */
    @POST("/rx/operateDrug")
    Observable<BaseGatewayResponse<Boolean>> operateDrug(@Body RpOperaRequest request);

    /**
     * 处方中的药品列表
     */
    @GET("/rx/listRxDrugs")
    Observable<BaseGatewayResponse<List<RpEntity>>> listRxDrugs(@Query("rxId") long rxId);

    /**
     * 按原处方重新开具
     */
    @POST("/rx/reduceRx")
    Observable<BaseGatewayResponse<RxDetailEntity>> reduceRx(@Query("rxId") long rxId);
}
