/*
 * Wraps CommonService calls and picks, for each, the unwrapping transform its envelope needs.
 * Calls whose data sits directly in BaseGatewayResponse use the health-gateway code check, with
 * the WithoutData variant where empty data is allowed. List lookups use transformSuccess, and two
 * calls skip unwrapping and only get the default schedulers. The upload method sends local files
 * as multipart parts and writes the returned addresses back into the caller's path list. It then
 * joins all paths into one comma-separated string.
 */
package com.jd.dh.app.api;

import android.net.Uri;

import com.facebook.common.util.UriUtil;
import com.google.gson.internal.LinkedHashTreeMap;
import com.jd.andcomm.ext.rx.TransformUtils;
import com.jd.dh.app.Bean.DiagTypeEntity;
import com.jd.dh.app.Bean.DoctorCardEntity;
import com.jd.dh.app.api.Bean.AdBean;
import com.jd.dh.app.api.Bean.VersionUpdate;
import com.jd.dh.app.api.common.DepartmentHitDTOEntity;
import com.jd.dh.app.api.common.DoctorTitleEntity;
import com.jd.dh.app.api.common.HospitalEntity;
import com.jd.dh.app.api.common.UploadImgsItemReponse;
import com.jd.dh.app.api.home.HomeBannerResponse;
import com.jd.dh.app.utils.DeviceUtil;
import com.jd.dh.app.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jd.cdyjy.jimcore.core.utils.TelephoneUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class CommonRepository extends BaseRepository {

  CommonService commonService;

  public CommonRepository(CommonService commonService) {
    this.commonService = commonService;
  }

  /**
   * Data is required here: a success code with no data fails with ERROR_GATEWAY_DATA.
   */
  public Observable<Boolean> checkStyleByTime() {
    return super.transformHealthGateway(commonService.checkStyleByTime());
  }

  /**
   * With the WithoutData variant, a success response without data emits null, so subscribers must
   * accept a null VersionUpdate.
   */
  public Observable<VersionUpdate> checkAndUpdate() {
    return super.transformHealthGatewayWithoutData(
        commonService.checkAndUpdate(DeviceUtil.getAppIdForVersion(), DeviceUtil.getVersionCode()));
  }

  /**
   * The raw body is returned without any envelope check; only the default schedulers are applied.
   */
  public Observable<ResponseBody> getBitmapFromUrl(String url) {
    return commonService.getBitmapFromUrl(url).compose(TransformUtils.<ResponseBody>defaultSchedulers());
  }

  /**
   * @param doctorId doctor id
   * @param codeType code type
   * @param codeSize code size
   * @return doctor qrcode
   */
  public Observable<String> getDoctorQrcode(long doctorId, int codeType, int codeSize) {
    // Unwrapped by transform, so the inner code must equal the success code; the string payload
    // itself may still be null.
    return transform(commonService.getDoctorQrcode(doctorId, codeType, codeSize));
  }

  /**
   * The inner success flag decides the outcome, not the inner code.
   */
  public Observable<List<HospitalEntity>> queryHospitalByName(String name){
    return transformSuccess(commonService.queryHospitalByName(name));
  }

  public Observable<List<DepartmentHitDTOEntity>> queryHitDepartments(){
    return transformSuccess(commonService.queryHitDepartments());
  }

  public Observable<List<DoctorTitleEntity>> queryDoctorTitleDTO(){
    return transformSuccess(commonService.queryDoctorTitleDTO());
  }

  /**
   * Emits the whole HomeBannerResponse without checking status or code, so failures reported
   * inside the body are not turned into errors here.
   */
  public Observable<HomeBannerResponse> getHomeBanner() {
    return commonService.getHomeBanner().compose(TransformUtils.<HomeBannerResponse>defaultSchedulers());
  }

  public Observable<List<AdBean>> getIndexBanners() {
    return transformHealthGateway(commonService.getIndexBanners());
  }

  /**
   * The raw Observable type gives subscribers untyped items. The device id is sent with the
   * string, and a success without data emits null.
   */
  public Observable sendEmail2Download(String str) {
    return transformHealthGatewayWithoutData(commonService.sendEmail2Download(str, TelephoneUtils.getDeviceId()));
  }

  public Observable<List<AdBean>> getAd(String path) {
    return transformHealthGateway(commonService.getAd(path));
  }

  /**
   * 上传图片
   */
  public Observable<List<UploadImgsItemReponse>> newUpload(List<String> imagePaths) {
    List<MultipartBody.Part> parts = new ArrayList<>();
    for (int i = 0; i < imagePaths.size(); i++) {
      File file = new File(imagePaths.get(i));
      // Paths whose file does not exist are dropped silently, so the result list can be shorter
      // than imagePaths and its positions need not match the input.
      if (file.exists()) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        parts.add(MultipartBody.Part.createFormData("file", file.getName(), requestBody));
      }
    }
    // If no file exists, the call is still made with an empty part list.
    return transformGateway(commonService.upload(parts, 1));
  }

  /**
   * 图片上传
   */
  public Observable<String> upload(final List<String> imagePaths) {
    // Only local file URIs become multipart parts; other entries, such as http addresses, are kept
    // as they are and joined later.
    List<MultipartBody.Part> parts = new ArrayList<>();
    // Records the list index of each uploaded local path. Keys are inserted in ascending index
    // order, which fixes which upload result replaces which entry.
    final Map<Integer, String> local0rNetMap = new LinkedHashTreeMap<>();
    for (int i = 0; i < imagePaths.size(); i++) {
      Uri uri = Uri.parse(imagePaths.get(i));
      if (UriUtil.isLocalFileUri(uri)) {
        File file = FileUtils.getFileByPath(uri.getPath());
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        parts.add(MultipartBody.Part.createFormData("file", file.getName(), requestBody));
        local0rNetMap.put(i, imagePaths.get(i));
      }
    }
    // 本地文件上传-> 返回多张图片地址
    if (parts.size() > 0) {
      // transformGateway rejects a null result list, so this map only runs with data.
      return transformGateway(commonService.upload(parts, 1)).map(new Func1<List<UploadImgsItemReponse>, String>() {
        @Override
        public String call(List<UploadImgsItemReponse> uploadImgs) {
          int j = 0;
          // The j-th returned item's msg overwrites the j-th recorded entry in the caller's own
          // list, relying on one result per part in part order. Example: paths [file a, https b,
          // file c] record keys 0 and 2, so results r0 and r1 replace entries 0 and 2, giving [r0,
          // https b, r1].
          for (int i : local0rNetMap.keySet()) {
            imagePaths.set(i, uploadImgs.get(j).msg);
            j++;
          }
          StringBuilder images = new StringBuilder();
          if (imagePaths!=null&&imagePaths.size()>0) {
            for (String imgPath : imagePaths) {
              // For http and https entries the fixed image-host prefix is removed, keeping only
              // the part after it; entries without such a scheme are appended unchanged.
              if (imgPath.startsWith("http:") || imgPath.startsWith("https:")) {
                images.append(imgPath.replace("https://img.cdn.example/yiyaoapp/", ""));
                images.append(",");
              } else {
                images.append(imgPath);
                images.append(",");
              }
            }
            // Drops the trailing comma: entries x and y build "x,y," and yield "x,y".
            return images.substring(0, images.length() - 1);
          }
          return "";
        }
      });
    } else {
      // 没有本地文件-> 也直接rxjava一下,最终返回所有的http地址
      return Observable.create(new Observable.OnSubscribe<String>() {
        @Override
        public void call(Subscriber<? super String> call) {
          // With no local files, the same joining runs inside Observable.create, so the string is
          // built on subscribe; unlike the upload branch, no scheduler composition is applied.
          StringBuilder images = new StringBuilder();
          if (imagePaths!=null&&imagePaths.size()>0) {
            for (String imgPath : imagePaths) {
              if (imgPath.startsWith("http:") || imgPath.startsWith("https:")) {
                images.append(imgPath.replace("https://img.cdn.example/yiyaoapp/", ""));
                images.append(",");
              } else {
                images.append(imgPath);
                images.append(",");
              }
            }
            // Each emission checks for unsubscription first, so a subscriber that has left
            // receives neither the value nor completion.
            if (!call.isUnsubscribed()) {
              call.onNext(images.substring(0, images.length() - 1));
            }
            if (!call.isUnsubscribed()) {
              call.onCompleted();
            }
          } else if (!call.isUnsubscribed()) {
            // 空列表时同样结束,避免订阅方一直等待
            call.onNext("");
            call.onCompleted();
          }
        }
      });
    }
  }

  public Observable<Boolean> remind() {
    return transformHealthGateway(commonService.remind());
  }

  public Observable<String> getDoctorSignForHeartCenter() {
    return transformHealthGateway(commonService.getDoctorSignForHeartCenter());
  }
  public Observable<List<DiagTypeEntity>> getDiagOptionList() {
    // The same fixed code is passed by getDiagOptionList, bindDoctorAccount and
    // deleteWaitBindDoctor.
    return transformHealthGateway(commonService.getDiagOptionList("PET1000"));
  }

  public Observable<List<DoctorCardEntity>> queryDoctorQRCodeList(long brandId) {
    return transformHealthGateway(commonService.queryDoctorQRCodeList(brandId));
  }

  public Observable<Boolean> bindDoctorAccount() {
    return transformHealthGateway(commonService.bindDoctorAccount("PET1000"));
  }

  public Observable<Boolean> deleteWaitBindDoctor() {
    return transformHealthGateway(commonService.deleteWaitBindDoctor("PET1000"));

  }
}
