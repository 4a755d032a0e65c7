/*
 * Declares, as a Retrofit interface, the app's shared HTTP calls: ads and banners, image download
 * and upload, version check, doctor binding, hospital, department and title lookups, diagnosis
 * options, QR codes and reminders. Each method returns an RxJava Observable that performs the
 * request when it is subscribed. Most results arrive wrapped in BaseGatewayResponse, and the
 * slash-prefixed lookups add a BaseResponse layer inside it. One department query uses
 * ColorResponse instead. Endpoints written as full URLs ignore the Retrofit base URL, while paths
 * starting with a slash resolve against the base URL's host root.
 */
package com.jd.dh.app.api;

import com.google.gson.JsonObject;
import com.jd.dh.app.Bean.DiagTypeEntity;
import com.jd.dh.app.Bean.DoctorCardEntity;
import com.jd.dh.app.api.Bean.AdBean;
import com.jd.dh.app.api.Bean.VersionUpdate;
import com.jd.dh.app.api.common.DepartmentHitDTOEntity;
import com.jd.dh.app.api.common.DoctorTitleEntity;
import com.jd.dh.app.api.common.HospitalEntity;
import com.jd.dh.app.api.common.UploadImgsItemReponse;
import com.jd.dh.app.api.home.HomeBannerResponse;
import com.jd.dh.common.tools.network.ColorResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface CommonService {
    /**
     * Ends with a slash, so endpoint names concatenated onto the base constant below are written
     * without a leading one.
     */
    public static final String PATH = "/routerjson/";
    public static final String HEALTH_JD_API_URL = "https://api.vendor.example" + PATH;

    /**
     * 一、开机广告
     * 二 首页列表页面广告
     */
    @GET("https://api.vendor.example/routerjson/nhpAppDoctorIndex/{functionId}")
    Observable<BaseGatewayResponse<List<AdBean>>> getAd(@Path("functionId") String functionId);

    /**
     * 三 图片下载
     */
    @GET
    Observable<ResponseBody> getBitmapFromUrl(@Url String imgUrl);

    /**
     * 四 版本更新
     */
    @FormUrlEncoded
    @POST("https://api.vendor.example/routerjson/NHPFCoreAppCheckExport/checkAppVersion")
    Observable<BaseGatewayResponse<VersionUpdate>> checkAndUpdate(
            @Field("appId") long appId,//应用ID
            @Field("clientVersionCode") long clientVersionCode// 客户端版本整数标识
    );

    /**
     * Uses its own absolute URL with the content id fixed in the query string. Its result is
     * parsed directly into HomeBannerResponse rather than through the BaseGatewayResponse wrapper
     * used by the other calls.
     */
    @GET("http://cmpserver.vendor.example/pit/getContentById.action?pitId=91")
    Observable<HomeBannerResponse> getHomeBanner();

    /**
     * Sends tenantId as a form field, and the Boolean inside the gateway wrapper is the server's
     * answer. The explicit header adds a UTF-8 charset to the form content type.
     */
    @FormUrlEncoded
    @POST(HEALTH_JD_API_URL + "NHFDDoctorBase/bindDoctorAccount")
    @Headers(value = {"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    Observable<BaseGatewayResponse<Boolean>> bindDoctorAccount(@Field("tenantId") String tenantId
    );

    /**
     * Same form request shape as bindDoctorAccount; only the gateway endpoint differs.
     */
    @FormUrlEncoded
    @POST(HEALTH_JD_API_URL + "NHFDDoctorBase/deleteWaitBindDoctor")
    @Headers(value = {"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    Observable<BaseGatewayResponse<Boolean>> deleteWaitBindDoctor(@Field("tenantId") String tenantId
    );

    @Headers(value = {"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    @POST(HEALTH_JD_API_URL + "NHPFCoreAppCheckExport/checkStyleByTime")
    Observable<BaseGatewayResponse<Boolean>> checkStyleByTime(
    );

    /**
     * 十 上传图片
     */
    @Multipart
    @POST("/upload/fileUploads")
    Observable<BaseGatewayResponse<List<UploadImgsItemReponse>>> upload(@Part List<MultipartBody.Part> parts,
                                                                        @Query("partialUrl") int partialUrl);

    /**
     * 十一 查询医院
     */
    @GET("/is/hospital/list")
    Observable<BaseGatewayResponse<BaseResponse<List<HospitalEntity>>>> queryHospitalByName(@Query("hospitalName") String hospitalName);

    /**
     * 十二 获取擅长科室
     */
    @GET("/is/hit-department/list")
    Observable<BaseGatewayResponse<BaseResponse<List<DepartmentHitDTOEntity>>>> queryHitDepartments();

    /**
     * 十三 按专业查询科室
     */
    @POST("amos_saas_queryDepartByProfession")
    Observable<ColorResponse<List<DepartmentHitDTOEntity>>> queryHitDepartments(@Body JsonObject code);

    /**
     * 十四 获取职称列表
     */
    @GET("/doctor/doctorTitleTypes")
    Observable<BaseGatewayResponse<BaseResponse<List<DoctorTitleEntity>>>> queryDoctorTitleDTO();

    /**
     * 十五 发送邮件
     */
    @FormUrlEncoded
    @POST(HEALTH_JD_API_URL + "NHPDCore/UserAgreementSendEmailForApp")
    Observable<BaseGatewayResponse<String>> sendEmail2Download(@Field("emailAddress") String emailAddress,
                                                               @Field("deviceId") String deviceId);


    /**
     * 十六 诊断类型查询
     */
    @FormUrlEncoded
    @POST(HEALTH_JD_API_URL + "NHFDDiagInfo/listDiagOptions")
    Observable<BaseGatewayResponse<List<DiagTypeEntity>>> getDiagOptionList(
            @Field("tenantType") String tenantType//类型
    );


    /**
     * 十七 首页内容
     */
    @POST(HEALTH_JD_API_URL + "nhpAppDoctorIndex/indexBanners")
    @Headers(value = {"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    Observable<BaseGatewayResponse<List<AdBean>>> getIndexBanners(
    );


    /**
     * 二十三 获取医生二维码
     */
    @POST("/is/dotor/qrcode")
    Observable<BaseGatewayResponse<BaseResponse<String>>> getDoctorQrcode(@Query("doctorId") long doctorId,
                                                                          @Query("serviceType") int serviceType,
                                                                          @Query("businessType") int businessType
    );

    /**
     * The long doctorId is written into the form body as its decimal text, e.g. 1024 becomes
     * doctorId=1024.
     */
    @FormUrlEncoded
    @POST(HEALTH_JD_API_URL + "NHPFDoctorCardsExport/queryDoctorQRCodeList")
    Observable<BaseGatewayResponse<List<DoctorCardEntity>>> queryDoctorQRCodeList(@Field("doctorId") long doctorId
    );


    /**
     *  心脏中心医生签名查询
     */
    @POST(HEALTH_JD_API_URL + "NHFDDoctorBase/getDoctorSignForHeartCenter")
    @Headers(value = {"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    Observable<BaseGatewayResponse<String>> getDoctorSignForHeartCenter();


    /**
     * 消息提醒
     */
    @POST(HEALTH_JD_API_URL + "NHPDCoreMessageCenter/remind")
    @Headers(value = {"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
    Observable<BaseGatewayResponse<Boolean>> remind();

    /**
     * Value for getAd's {functionId} path segment; passing it makes the last segment of the ad URL
     * startUpLogo.
     */
    String AD_PATH_START = "startUpLogo";

    /**
     * Another getAd path value, producing the floatingWindow segment.
     */
    String AD_PATH_FLOAT = "floatingWindow";

    /**
     * getAd path value producing the indexFloatingWindow segment.
     */
    String AD_PATH_DIALOG = "indexFloatingWindow";
}
