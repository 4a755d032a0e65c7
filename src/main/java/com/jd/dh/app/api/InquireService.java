/*
 * Declares the Retrofit calls for inquiry (diagnosis order) work: listing, entering, transferring,
 * ending and delaying orders, plus quick replies and follow-up data. Each method returns an RxJava
 * 1 Observable, so the request is sent only when it is subscribed. Most paths are absolute gateway
 * URLs, which override the Retrofit base URL, and their replies are wrapped in
 * BaseGatewayResponse. The quick-reply group and template calls use relative paths resolved
 * against the base URL and return ColorResponse. Bodies are raw maps, typed request beans or Gson
 * JsonObject, and no state is kept here.
 */
package com.jd.dh.app.api;

import com.google.gson.JsonObject;
import com.jd.dh.app.Bean.DiagOrderBean;
import com.jd.dh.app.Bean.DoctorReplyListBean;
import com.jd.dh.app.Bean.InquiryDetailEntity;
import com.jd.dh.app.Bean.PatientDiagReq;
import com.jd.dh.app.Bean.QuickInquiryBean;
import com.jd.dh.app.Bean.TransferTreatmentReq;
import com.jd.dh.app.api.Bean.DiagReasonEntity;
import com.jd.dh.app.api.Bean.HistorySidsEntity;
import com.jd.dh.app.api.Bean.InquirePageEntity;
import com.jd.dh.app.api.Bean.InquiryRecordPageEntity;
import com.jd.dh.app.api.Bean.Patient;
import com.jd.dh.app.api.Bean.PatientFollowupTaskResponse;
import com.jd.dh.app.api.inquiry.QuickReplyGroupDTO;
import com.jd.dh.common.tools.network.ColorResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 问诊相关接口
 */

public interface InquireService {

    /**
     * The raw HashMap body is not checked at compile time, so the caller must put in exactly the
     * keys the gateway expects.
     */
    @POST("https://api.gateway.example/routerjson/NHPDCoreNethpDiagInfo/getDiagList")
    Observable<BaseGatewayResponse<InquirePageEntity>> getInquireListByBody(@Body HashMap body);

    @POST("https://api.gateway.example/routerjson/NHPDCorePatientDetail/patientCurrentDiag")
    Observable<BaseGatewayResponse<Patient>> getPatientCurrentDiagByBody(@Body HashMap body);

    /**
     * This and enterInquiryByDiagId both return InquiryDetailEntity but hit different gateway
     * methods, so callers choose the entry path by which identifiers they hold.
     */
    @POST("https://api.gateway.example/routerjson/NHPDCoreNethpEnterDiagExport/enterDiagnose")
    Observable<BaseGatewayResponse<InquiryDetailEntity>> enterInquireIM(@Body HashMap body);

    @POST("https://api.gateway.example/routerjson/NHPDCoreNethpEnterDiagExport/enterDiagnoseByDiagId")
    Observable<BaseGatewayResponse<InquiryDetailEntity>> enterInquiryByDiagId(@Body HashMap body);

    /**
     * Group diagnosis rooms reuse InquiryDetailEntity, so the screen that opens a chat can consume
     * this result the same way as a one-to-one inquiry.
     */
    @POST("https://api.gateway.example/routerjson/NDSFNethpEnterGdiagRoomExport/enterGdiagRoom")
    Observable<BaseGatewayResponse<InquiryDetailEntity>> enterGdiagIM(@Body HashMap body);

    @POST("https://api.gateway.example/routerjson/NHPDCorePatientDetail/historyDiagInfoList")
    Observable<BaseGatewayResponse<InquiryRecordPageEntity>> getPatientDiagListByBody(@Body HashMap body);

    /**
     * Posts to the same transferDiag path as transformDiag but with a typed TransferTreatmentReq
     * body, so changing the URL here leaves transformDiag unchanged.
     */
    @POST("https://api.gateway.example/routerjson/NHPDTriageDiagOperate/transferDiag")
    Observable<BaseGatewayResponse<Boolean>> transferInquiryOrder(@Body TransferTreatmentReq body);

    @POST("https://api.gateway.example/routerjson/NHPDTriageDiagOperate/skipDiag")
    Observable<BaseGatewayResponse<Boolean>> skipInquiryOrder(@Body DiagOrderBean body);

    /**
     * Refusing and normal ending sit on the same end-export service, and each reports success only
     * as a Boolean.
     */
    @POST("https://api.gateway.example/routerjson/NHPDCoreNethpDiagInfoEndExport/doctorRefuseDiag")
    Observable<BaseGatewayResponse<Boolean>> refuseFinishDiag(@Body HashMap body);

    @POST("https://api.gateway.example/routerjson/NHPDCoreNethpDiagInfoEndExport/diagEnd")
    Observable<BaseGatewayResponse<Boolean>> completeFinishDiag(@Body HashMap body);

    @POST("https://api.gateway.example/routerjson/NHPDCoreWorkBenchDiagGwService/delayDiag")
    Observable<BaseGatewayResponse<Boolean>> delayDiag(@Body HashMap body);

    @POST("https://api.gateway.example/routerjson/NHPDCoreNethpService/doctorCallVideo")
    Observable<BaseGatewayResponse<Boolean>> doctorCallVideo(@Body HashMap body);

    @POST("https://api.gateway.example/routerjson/NHPDCoreDoctorInfoExport/sendRightsPackage")
    Observable<BaseGatewayResponse<Boolean>> sendWelfarePackage(@Body HashMap body);

    /**
     * Emits the whole reason list in one reply, with no paging parameters.
     */
    @POST("https://api.gateway.example/routerjson/NHPDCoreJdDotorAppCommonExport/getDoctorDiagReasonCode")
    Observable<BaseGatewayResponse<List<DiagReasonEntity>>> getDiagReasonList(@Body HashMap body);

    /**
     * Emits only a Long id from the latest-diag-id path, not a detail entity, so details need a
     * further call.
     */
    @POST("https://api.gateway.example/routerjson/NHPDCoreDoctorPatientRelation/getLatestDiagId")
    Observable<BaseGatewayResponse<Long>> getLastestDiagDetail(@Body HashMap body);

    /**
     * Map<String, Object> allows mixed value types in the body, unlike the HashMap-based calls.
     */
    @POST("https://api.gateway.example/routerjson/NHPDTriageDiagOperate/transferDiag")
    Observable<BaseGatewayResponse<Boolean>> transformDiag(@Body Map<String, Object> body);

    @POST("https://api.gateway.example/routerjson/NHPDCoreNethpDiagInfoStartExport/diagConfirmed")
    @FormUrlEncoded
    Observable<BaseGatewayResponse<Boolean>> phoneDiagConfirm(@Field("diagId") long diagId);

    /**
     * Same form encoding as phoneDiagConfirm, with diagId as the only field.
     */
    @POST("https://api.gateway.example/routerjson/NHPDCoreNethpDiagInfoStartExport/doctorReceive")
    @FormUrlEncoded
    Observable<BaseGatewayResponse<Boolean>> receiveDiag(@Field("diagId") long diagId);



    /**
     * 获取快速问诊订单列表
     * @return
     */
    @GET("https://api.gateway.example/routerjson/NHPDTriageListOrder/queryEnableDiagOrderPageList")
    Observable<BaseGatewayResponse<List<QuickInquiryBean>>> getQuickInquiryOrderList();

    /**
     * 获取快速问诊详情
     * @return
     */
    @POST("https://api.gateway.example/routerjson/NHPDCoreNethpDiagInfo/queryQuickDiagnoseByDiagId")
    Observable<BaseGatewayResponse<Patient>> getQuickInquiryDetail(@Body PatientDiagReq req);

    /**
     * Reuses the HashMap body style, and the reply carries only a Boolean success flag.
     */
    @POST("https://api.gateway.example/routerjson/NHPDCorePhoneDiagCall/callback")
    Observable<BaseGatewayResponse<Boolean>> callback(@Body HashMap body);

    /**
     * 查询IM历史session接口
     */
    @POST("https://api.gateway.example/routerjson/NHPDCoreImHistorySessionGwExport/queryHistorySession")
    Observable<BaseGatewayResponse<HistorySidsEntity>> queryHistorySids(@Body Map<String, String> body);

    /**
     * 查询复诊调查问卷监控数据
     */
    @POST("https://api.gateway.example/routerjson/NHFDSurveyPlan/queryPatientItemTask")
    Observable<BaseGatewayResponse<List<PatientFollowupTaskResponse>>> queryPatientItemTask(@Body Map<String, Long> body);


    //获取快捷回复
    @POST("https://api.gateway.example/routerjson/NHPDCoreAutoIm/getGykfDoctorReplyCandidateMsg")
    Observable<BaseGatewayResponse<DoctorReplyListBean>> getReply(@Body Map<String,Object> body);

    //获取快捷回复分组组别
    @POST("amos_saas_findGroupByDoctorPin")
    Observable<ColorResponse<List<QuickReplyGroupDTO>>> findGroupByDoctorPin(@Body JsonObject body);
    //获取分组下的快捷回复
    @POST("amos_saas_findGroupInfoByGroupId")
    Observable<ColorResponse<List<QuickReplyGroupDTO.QuickReplyContentDTO>>> findGroupInfoByGroupId(@Body JsonObject body);

    //标记医生发送了自动回复
    @POST("https://api.gateway.example/routerjson/NHPDCoreAutoIm/markDoctorSendAutoMsgForGykf")
    Observable<BaseGatewayResponse<Boolean>> markReply(@Body Map<String,Object> body);
    // 更新模板
    @POST("amos_reply_updateByContentId")
    Observable<ColorResponse<Boolean>> updateByContentId(@Body JsonObject body);
    //修改分组：带 groupId 的新增分组即改名
    @POST("amos_saas_insertGroup")
    Observable<ColorResponse<Boolean>> updateQuickReplyGroup(@Body JsonObject body);
    //批量删除模板
    @POST("amos_saas_deleteByContentIds")
    Observable<ColorResponse<Boolean>> deleteByContentIds(@Body JsonObject body);
    //批量删除分组
    @POST("amos_saas_deleteByGroupIds")
    Observable<ColorResponse<Boolean>> deleteByGroupIds(@Body JsonObject body);
    //创建模板
    @POST("amos_saas_insertContent")
    Observable<ColorResponse<Boolean>> insertContent(@Body JsonObject body);
    //新增分组
    @POST("amos_saas_insertGroup")
    Observable<ColorResponse<Boolean>> insertGroup(@Body JsonObject body);
    //模板排序
    @POST("amos_saas_sortByContentIds")
    Observable<ColorResponse<Boolean>> sortByContentIds(@Body JsonObject body);
    //分组排序
    @POST("amos_saas_sortByGroupIds")
    Observable<ColorResponse<Boolean>> sortByGroupIds(@Body JsonObject body);

}
