/*
 * Retrofit interface whose methods each return an RxJava Observable of the raw response envelope.
 * Most return BaseGatewayResponse wrapping BaseResponse, which BaseRepository.transform unwraps.
 * The diagnosis count returns its payload directly in BaseGatewayResponse, and the status query
 * returns a ColorResponse. POST methods send their entity as the request body.
 */
package com.jd.dh.app.api;

import com.jd.dh.app.api.certify.DocCerInfoEntity;
import com.jd.dh.app.api.certify.DocCerStep1Entity;
import com.jd.dh.app.api.certify.DocCerStep2Entity;
import com.jd.dh.app.api.home.HomeDiagNumEntity;
import com.jd.dh.common.tools.network.ColorResponse;
import com.jd.dh.common.user.bean.HomeDoctorAuditInfo;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CertifyService {

  /**
   * Step-one entity is sent as the body; the same entity type also goes to the adept endpoint
   * below.
   */
  @POST("/is/dotor/base/save")
  Observable<BaseGatewayResponse<BaseResponse<Boolean>>>  saveCertifyStep1(@Body DocCerStep1Entity docCerStep1Entity);

  @POST("/is/dotor/adept/save")
  Observable<BaseGatewayResponse<BaseResponse<Boolean>>>  saveQualifyExtendInfo(@Body DocCerStep1Entity docCerStep1Entity);

  @POST("/is/dotor/img/save")
  Observable<BaseGatewayResponse<BaseResponse<Boolean>>>  saveCertifyStep2(@Body DocCerStep2Entity docCerStep2Entity);

  /**
   * pin travels as a query parameter, the same request shape as getPracticeInfo.
   */
  @GET("/is/dotor/qualification")
  Observable<BaseGatewayResponse<BaseResponse<DocCerInfoEntity>>> getCertifyInfo(@Query("pin") String pin);

  /**
   * Takes the step-two entity type, the same as saveCertifyStep2, but posts to the practice images
   * endpoint.
   */
  @POST("/is/dotor/practiceImgs/save")
  Observable<BaseGatewayResponse<BaseResponse<Boolean>>>  saveCertifyOnlineStep1(@Body DocCerStep2Entity docCerStep2Entity);

  @GET("/is/dotor/practiceSwitch/get")
  Observable<BaseGatewayResponse<BaseResponse<Boolean>>> getPracticeSwitch();

  @GET("/is/dotor/practice")
  Observable<BaseGatewayResponse<BaseResponse<DocCerInfoEntity>>> getPracticeInfo(@Query("pin") String pin);

  /**
   * 查询医生状态信息
   */
  @POST("amos_saas_queryDoctorStatusInfo")
  Observable<ColorResponse<HomeDoctorAuditInfo>> getHomeDoctorAuditInfo();

  /**
   * 今日接诊数查询
   * @return BaseGatewayResponse<HomeDiagNumEntity>
   */
  @GET("https://api.gateway.example/routerjson/NHFDDiagInfo/getDiagNumStatistics")
  Observable<BaseGatewayResponse<HomeDiagNumEntity>> getHomeDiagNumInfo();

}
