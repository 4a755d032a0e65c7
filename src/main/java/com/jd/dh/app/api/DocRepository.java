/*
 * Turns DocService calls into Observables of plain payloads for doctor profile, price, earnings
 * and audit operations. Each method builds or fills a request, often taking the logged-in pin from
 * the login helper, and calls the matching DocService method. It then passes the result to a
 * BaseRepository helper. As the declared types show, transform and transformIncome take responses
 * with both BaseGatewayResponse and BaseResponse layers, and transformHealthGatewayWithoutData
 * takes those with only the gateway layer. The two earnings queries also build a Cookie header on
 * each call.
 */
package com.jd.dh.app.api;

import com.jd.dh.app.DoctorHelperApplication;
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
import com.jd.dh.app.api.mine.UpdateDocInfoRequest;
import com.jd.dh.app.api.mine.UpdateDocLicenseRequest;
import com.jd.dh.app.api.mine.UpdateDocSignatureRequest;
import com.jd.dh.app.api.mine.UpdateDocTitRequest;
import com.jd.dh.app.utils.Md5Encrypt;
import com.jd.dh.common.user.UserHelper;
import com.jd.dh.common.user.bean.DocInfoEntity;
import com.jd.dh.common.utils.UserUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class DocRepository extends BaseRepository {
    /**
     * Set once in the constructor; every network call goes through it.
     */
    DocService docService;
    /**
     * Item codes for audit checks; getAuditWait forwards whatever int it gets unchanged as the
     * modifiedItem query parameter.
     */
    public static final int MODIFIED_ITEM_AVATAR = 1;
    public static final int MODIFIED_ITEM_DOCTITLE = 2;
    public static final int MODIFIED_ITEM_DEPARTMENT = 3;
    public static final int MODIFIED_ITEM_HOSPITAL = 4;
    public static final int MODIFIED_ITEM_LICENSE = 6;
    public DocRepository(DocService docService) {
        this.docService = docService;
    }

    public Observable<Boolean> saveExtendInfo(DocSaveExtendInfo docSaveExtendInfo) {
        Observable<BaseGatewayResponse<BaseResponse<Boolean>>> observable = docService.saveExtendInfo(docSaveExtendInfo);
        return transform(observable);
    }

    public Observable<Boolean> updateExtendInfo(DocSaveExtendInfo docSaveExtendInfo) {
        Observable<BaseGatewayResponse<BaseResponse<Boolean>>> observable = docService.updateExtendInfo(docSaveExtendInfo);
        return transform(observable);
    }

    /**
     * Wraps pin and price in a DocSetPriceRequest; BigDecimal keeps the amount exact, so 29.90 is
     * not subject to floating-point rounding.
     */
    public Observable<Boolean> updateExtendPrice(String pin, BigDecimal diagPrice) {
        DocSetPriceRequest docSaveExtendInfo = new DocSetPriceRequest();
        docSaveExtendInfo.pin = pin;
        docSaveExtendInfo.price = diagPrice;
        Observable<BaseGatewayResponse<BaseResponse<Boolean>>> observable = docService.updatePrice(docSaveExtendInfo);
        return transform(observable);
    }

    public Observable<com.jd.dh.app.api.certify.DocSaveExtendInfo> getExtendInfo(String pin) {
        Observable<BaseGatewayResponse<BaseResponse<com.jd.dh.app.api.certify.DocSaveExtendInfo>>> observable = docService.getExtendInfo(pin);
        return transform(observable);
    }

    public Observable<IncomePageEntity> getIncomePage(String pin, String idNumber, int pageIndex) {
        IncomePageRequest request = new IncomePageRequest();
        // The idNumber argument travels as the request's doctorId field, and pageIndex as pageNo.
        request.doctorId = idNumber;
        request.pin = pin;
        request.pageNo = pageIndex;
        DocInfoEntity doctorInfo = UserHelper.getDoctorInfo(DoctorHelperApplication.context());
        // The value of getA2() from the login helper becomes the ws_key cookie.
        String cookie = "ws_key=" + UserUtils.getWJLoginHelper().getA2();
        cookie += "; client=android";
        // The doctorId cookie is the doctor's platformId as text, hashed twice with
        // Md5Encrypt.md5. With no stored doctor info it is empty, giving ws_key=…; client=android;
        // doctorId=.
        cookie += "; " + "doctorId=" + (doctorInfo == null ? "" : Md5Encrypt.md5(Md5Encrypt.md5(doctorInfo.platformId + "")));
        Observable<BaseGatewayResponse<BaseResponse<IncomePageEntity>>> observable = docService.getIncomePage(request, cookie);
        // Uses transformIncome, not transform, to unwrap the earnings response.
        return transformIncome(observable);
    }

    /**
     * Builds the same request and Cookie header as getIncomePage; only the endpoint and payload
     * type differ.
     */
    public Observable<List<IncomeDetailMonthWrapperEntity>> getIncomeDetailPage(String pin, String idNumber, int pageIndex) {
        IncomePageRequest request = new IncomePageRequest();
        request.doctorId = idNumber;
        request.pin = pin;
        request.pageNo = pageIndex;
        DocInfoEntity doctorInfo = UserHelper.getDoctorInfo(DoctorHelperApplication.context());
        String cookie = "ws_key=" + UserUtils.getWJLoginHelper().getA2();
        cookie += "; client=android";
        cookie += "; " + "doctorId=" + (doctorInfo == null ? "" : Md5Encrypt.md5(Md5Encrypt.md5(doctorInfo.platformId + "")));
        Observable<BaseGatewayResponse<BaseResponse<List<IncomeDetailMonthWrapperEntity>>>> observable = docService.getIncomeDetailPage(request, cookie);
        return transformIncome(observable);
    }

    public Observable<List<QualificationDTOEntity>> getAuditUnpass() {
        // Reads the pin at call time, so the current login is used without recreating the
        // repository.
        Observable<BaseGatewayResponse<BaseResponse<List<QualificationDTOEntity>>>> observable = docService.getAuditUnpass(UserUtils.getWJLoginHelper().getPin());
        return transform(observable);
    }

    public Observable<Boolean> getAuditWait(int modifyItem) {
        Observable<BaseGatewayResponse<BaseResponse<Boolean>>> observable = docService.getAuditWait(UserUtils.getWJLoginHelper().getPin(), modifyItem);
        return transform(observable);
    }

    /**
     * Sets pin on the caller's own request object, then picks the DocService overload by runtime
     * type. The service has no overload for the base type, hence the explicit casts; all overloads
     * post to the same path.
     */
    public <T extends UpdateDocInfoRequest> Observable<Boolean> updateWithAudit(T updateDocInfoRequest) {
        updateDocInfoRequest.pin = UserUtils.getWJLoginHelper().getPin();
        if (updateDocInfoRequest instanceof UpdateDocImgRequest) {
            Observable<BaseGatewayResponse<BaseResponse<Boolean>>> observable = docService.updateWithAudit((UpdateDocImgRequest) updateDocInfoRequest);
            return transform(observable);
        }
        if (updateDocInfoRequest instanceof UpdateDocHosRequest) {
            Observable<BaseGatewayResponse<BaseResponse<Boolean>>> observable = docService.updateWithAudit((UpdateDocHosRequest) updateDocInfoRequest);
            return transform(observable);
        }
        if (updateDocInfoRequest instanceof UpdateDocDepRequest) {
            Observable<BaseGatewayResponse<BaseResponse<Boolean>>> observable = docService.updateWithAudit((UpdateDocDepRequest) updateDocInfoRequest);
            return transform(observable);
        }
        if (updateDocInfoRequest instanceof UpdateDocLicenseRequest){
            Observable<BaseGatewayResponse<BaseResponse<Boolean>>> observable = docService.updateWithAudit((UpdateDocLicenseRequest) updateDocInfoRequest);
            return transform(observable);
        }
        if (updateDocInfoRequest instanceof UpdateDocSignatureRequest){
            Observable<BaseGatewayResponse<BaseResponse<Boolean>>> observable = docService.updateWithAudit((UpdateDocSignatureRequest) updateDocInfoRequest);
            return transform(observable);
        }
        // Any request not matched above is cast to UpdateDocTitRequest; any other subtype would
        // throw ClassCastException here.
        Observable<BaseGatewayResponse<BaseResponse<Boolean>>> observable = docService.updateWithAudit((UpdateDocTitRequest) updateDocInfoRequest);
        return transform(observable);
    }

    public Observable<Boolean> ignore() {
        // Sends only the current pin.
        Observable<BaseGatewayResponse<BaseResponse<Boolean>>> observable = docService.ignore(UserUtils.getWJLoginHelper().getPin());
        return transform(observable);
    }

    /**
     * 查询科室是否在随访白名单中
     */
    public Observable<FollowupWhiteListResponse> checkDocDeptSupportsFollowup(long firstDepartmentId, long secondDepartmentId) {
        // The two ids are boxed into a String-to-Long map that Retrofit's body converter
        // serializes as the request body.
        Map<String,Long> params = new HashMap<>();
        params.put("firstDepartmentId",firstDepartmentId);
        params.put("secondDepartmentId",secondDepartmentId);
        Observable<BaseGatewayResponse<FollowupWhiteListResponse>> observable = docService.queryIsInWhiteListWithPlanScaleInquiry(params);
        // This response has no BaseResponse layer, so the gateway-only helper unwraps it straight
        // to FollowupWhiteListResponse.
        return transformHealthGatewayWithoutData(observable);
    }

    /**
     * 获取当前医生信息
     */
    public Observable<DocInfoEntity> queryDoctorInfo() {
        Observable<BaseGatewayResponse<DocInfoEntity>> observable = docService.queryDoctorInfo();
        // Same gateway-only unwrapping; the method passes no argument identifying the doctor.
        return transformHealthGatewayWithoutData(observable);
    }
}
