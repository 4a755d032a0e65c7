/*
 * Exposes certification calls as Observables of plain payloads. Most methods pass the
 * CertifyService call through the inherited transform, so a value arrives only when the gateway
 * status is true and the inner code is the success code; otherwise subscribers get a
 * BusinessException. The doctor audit query takes a separate path: it is issued through
 * HttpSettingsUtils by method name and handled by ColorHttpHandler instead of the base transforms.
 */
package com.jd.dh.app.api;

import com.jd.dh.app.api.certify.DocCerInfoEntity;
import com.jd.dh.app.api.certify.DocCerStep1Entity;
import com.jd.dh.app.api.certify.DocCerStep2Entity;
import com.jd.dh.app.api.home.HomeDiagNumEntity;
import com.jd.dh.common.extensions.ColorHttpHandler;
import com.jd.dh.common.helper.BaseInfoHelper;
import com.jd.dh.common.tools.network.ColorResponse;
import com.jd.dh.common.tools.network.HttpSettingsUtils;
import com.jd.dh.common.user.bean.HomeDoctorAuditInfo;
import com.jd.dh.common.utils.rx.IoMainTransformer;

import java.util.HashMap;

import rx.Observable;

public class CertifyRepository extends BaseRepository {

  private CertifyService certifyService;

  public CertifyRepository(CertifyService certifyService) {
    this.certifyService = certifyService;
  }

  public Observable<Boolean> saveCertifyStep1(DocCerStep1Entity docCerStep1Entity){
    return transform(certifyService.saveCertifyStep1(docCerStep1Entity));
  }

  public Observable<Boolean> saveQualifyExtendInfo(DocCerStep1Entity docCerStep1Entity){
    return transform(certifyService.saveQualifyExtendInfo(docCerStep1Entity));
  }

  public Observable<DocCerInfoEntity> getCertifyInfo(String pin){
    return transform(certifyService.getCertifyInfo(pin));
  }

  public Observable<Boolean> saveCertifyStep2(DocCerStep2Entity docCerStep2Entity){
    return transform(certifyService.saveCertifyStep2(docCerStep2Entity));
  }

  public Observable<Boolean> saveCertifyOnlineStep1(DocCerStep2Entity docCerStep2Entity){
    return transform(certifyService.saveCertifyOnlineStep1(docCerStep2Entity));
  }

  public Observable<Boolean> getPracticeSwitch(){
    return transform(certifyService.getPracticeSwitch());
  }

  public Observable<DocCerInfoEntity> getPracticeInfo(String pin){
    return transform(certifyService.getPracticeInfo(pin));
  }

  /**
   * Static and independent of certifyService; the request carries the current app version name as
   * versionNo.
   */
  public static Observable<HomeDoctorAuditInfo> getHomeDoctorAuditInfo() {
    HashMap<String, Object> params = new HashMap<String, Object>();
    params.put("versionNo", BaseInfoHelper.getVersionName());
    Observable<ColorResponse<HomeDoctorAuditInfo>> baseDataObservable = HttpSettingsUtils.httpSettingCall("amos_saas_queryDoctorStatusInfo", HomeDoctorAuditInfo.class, params);
    return transformColorResponse(baseDataObservable);
  }

  /**
   * IoMainTransformer is composed before flatMap, so ColorHttpHandler handles each ColorResponse
   * after that transformer and decides what counts as failure.
   */
  private static <T> Observable<T> transformColorResponse(Observable<ColorResponse<T>> response) {
    return response
        .compose(new IoMainTransformer<ColorResponse<T>>())
        .flatMap(new ColorHttpHandler<T>());
  }

  /**
   * 今日接诊数据
   * @return HomeDiagNumEntity
   */
  public Observable<HomeDiagNumEntity> getHomeDiagNumEntity() {
      // Uses the WithoutData variant, so a success response with no data emits null rather than
      // failing; callers must accept a null HomeDiagNumEntity.
      return transformHealthGatewayWithoutData(certifyService.getHomeDiagNumInfo());
  }

}
