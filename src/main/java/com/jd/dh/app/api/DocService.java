/*
 * Declares, for Retrofit, the doctor profile, consultation price, earnings and audit endpoints
 * called by DocRepository. Each returns an RxJava Observable that runs the request on
 * subscription. The slash-prefixed paths resolve against the host of the configured base URL and
 * answer with BaseGatewayResponse around BaseResponse. The last two methods use full gateway URLs
 * built from CommonService's base constant and answer with the gateway wrapper alone.
 */
package com.jd.dh.app.api;

import com.jd.dh.app.api.Bean.FollowupWhiteListResponse;
import com.jd.dh.app.api.certify.DocSaveExtendInfo;
import com.jd.dh.app.api.mine.DocSetPriceRequest;
import com.jd.dh.app.api.mine.IncomeDetailMonthWrapperEntity;
import com.jd.dh.app.api.mine.IncomePageEntity;
import com.jd.dh.app.api.mine.IncomePageRequest;
import com.jd.dh.app.api.mine.QualificationDTOEntity;
import com.jd.dh.app.api.mine.UpdateDocDepRequest;
import com.jd.dh.app.api.mine.UpdateDocHosRequest;
import com.jd.dh.app.api.mine.UpdateDocImgRequest;
import com.jd.dh.app.api.mine.UpdateDocLicenseRequest;
import com.jd.dh.app.api.mine.UpdateDocSignatureRequest;
import com.jd.dh.app.api.mine.UpdateDocTitRequest;
import com.jd.dh.common.user.bean.DocInfoEntity;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface DocService {

    /**
     * 保存扩展信息
     */
    @POST("/is/dotor/extend-info/save")
    Observable<BaseGatewayResponse<BaseResponse<Boolean>>> saveExtendInfo(@Body DocSaveExtendInfo docExtendInfo);

    /**
     * Posts the same DocSaveExtendInfo body type as saveExtendInfo, but to the update path.
     */
    @POST("/is/dotor/adept/update")
    Observable<BaseGatewayResponse<BaseResponse<Boolean>>> updateExtendInfo(@Body DocSaveExtendInfo docSaveExtendInfo);

    /**
     * The body carries the pin and price that DocRepository.updateExtendPrice sets.
     */
    @POST("/is/dotor/diag-price-update")
    Observable<BaseGatewayResponse<BaseResponse<Boolean>>> updatePrice(@Body DocSetPriceRequest docSaveExtendInfo);

    /**
     * A POST whose only input is the pin query parameter; no body is sent.
     */
    @POST("/is/dotor/extend-info")
    Observable<BaseGatewayResponse<BaseResponse<DocSaveExtendInfo>>> getExtendInfo(@Query("pin") String pin);

    /**
     * The caller supplies the Cookie header value on each call; DocRepository builds it from the
     * login state and the stored doctor info.
     */
    @POST("/is/earning/info")
    Observable<BaseGatewayResponse<BaseResponse<IncomePageEntity>>> getIncomePage(@Body IncomePageRequest request, @Header("Cookie") String cookie);

    @POST("/is/earning/month-detail")
    Observable<BaseGatewayResponse<BaseResponse<List<IncomeDetailMonthWrapperEntity>>>> getIncomeDetailPage(@Body IncomePageRequest request, @Header("Cookie") String cookie);

    /**
     * The pin travels as a query parameter, not in a body.
     */
    @POST("/is/dotor/getAuditUnpass")
    Observable<BaseGatewayResponse<BaseResponse<List<QualificationDTOEntity>>>> getAuditUnpass(@Query("pin") String pin);

    /**
     * modifiedItem is sent as the decimal text of the int, e.g. 3 gives modifiedItem=3.
     */
    @POST("/is/dotor/getAuditWait")
    Observable<BaseGatewayResponse<BaseResponse<Boolean>>> getAuditWait(@Query("pin") String pin, @Query("modifiedItem") int modifiedItem);

    /**
     * Six overloads share this path and differ only in body type. Java picks one by the argument's
     * static type, and that declared type is what the converter serializes.
     */
    @POST("/is/dotor/updateWithAudit")
    Observable<BaseGatewayResponse<BaseResponse<Boolean>>> updateWithAudit(@Body UpdateDocImgRequest updateDocImgRequest);

    @POST("/is/dotor/updateWithAudit")
    Observable<BaseGatewayResponse<BaseResponse<Boolean>>> updateWithAudit(@Body UpdateDocHosRequest updateDocHosRequest);

    @POST("/is/dotor/updateWithAudit")
    Observable<BaseGatewayResponse<BaseResponse<Boolean>>> updateWithAudit(@Body UpdateDocDepRequest updateDocDepRequest);

    @POST("/is/dotor/updateWithAudit")
    Observable<BaseGatewayResponse<BaseResponse<Boolean>>> updateWithAudit(@Body UpdateDocTitRequest updateDocTitRequest);

    @POST("/is/dotor/updateWithAudit")
    Observable<BaseGatewayResponse<BaseResponse<Boolean>>> updateWithAudit(@Body UpdateDocLicenseRequest updateDocLicenseRequest);

    @POST("/is/dotor/updateWithAudit")
    Observable<BaseGatewayResponse<BaseResponse<Boolean>>> updateWithAudit(@Body UpdateDocSignatureRequest updateDocSignatureRequest);

    /**
     * Takes only the pin, as a query parameter.
     */
    @POST("/is/dotor/ignore")
    Observable<BaseGatewayResponse<BaseResponse<Boolean>>> ignore(@Query("pin") String pin);

    /**
     * 查询当前医生信息
     */
    @POST(CommonService.HEALTH_JD_API_URL + "NHPDCoreDoctorInfoExport/queryDoctorInfoDTO")
    @Headers(value = {"Content-Type:application/x-www-form-urlencoded; charset=utf"})
    Observable<BaseGatewayResponse<DocInfoEntity>> queryDoctorInfo();

    /**
     * 查询科室是否在随访白名单中
     */
    @POST(CommonService.HEALTH_JD_API_URL + "NHFDSurveyPlan/queryIsInWhilteListWithPlanScaleInquiry")
    Observable<BaseGatewayResponse<FollowupWhiteListResponse>> queryIsInWhiteListWithPlanScaleInquiry( @Body Map<String,Long> body);

}
