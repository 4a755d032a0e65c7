/*
 * Exposes native app operations to the page shown in WebViewActivity as methods that page script
 * can call by name. WebView runs these methods on its own background thread, so methods that touch
 * views or start loads first switch to the main thread with
 * Observable.just(...).observeOn(AndroidSchedulers.mainThread()). Many methods take a JSON string
 * that Gson parses into an entity carrying a funcKey. They answer by building a
 * "javascript:funcKey('json')" string and passing it to webViewActivity.onH5CallBack, with 0 for
 * success and negative codes for failures. The constructor injects docRepository, and destroy()
 * cancels the last image save that is still running.
 */
package com.jd.dh.app.login.web;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jd.dh.app.Bean.GetDoctorPinEntity;
import com.jd.dh.app.Bean.GetdDoctorPinCallbackEntity;
import com.jd.dh.app.Bean.GroupNewsStateCallbackEntity;
import com.jd.dh.app.Bean.GroupNewsStateEntity;
import com.jd.dh.app.Bean.OpenInNewWindowEntry;
import com.jd.dh.app.Bean.WebCacheCallbackEntity;
import com.jd.dh.app.Bean.WebCacheEntity;
import com.jd.dh.app.Bean.WebCacheGetCallbackEntity;
import com.jd.dh.app.Bean.WebCacheGetEntity;
import com.jd.dh.app.Bean.goTalkPageEntity;
import com.jd.dh.app.DoctorHelperApplication;
import com.jd.dh.app.Navigater;
import com.jd.dh.app.api.DefaultErrorHandlerSubscriber;
import com.jd.dh.app.api.DocRepository;
import com.jd.dh.app.api.mine.UpdateDocSignatureRequest;
import com.jd.dh.app.api.prescription.RpEntity;
import com.jd.dh.app.api.prescription.RxDetailEntity;
import com.jd.dh.app.dialog.LoadingDialogUtil;
import com.jd.dh.app.internal.di.modules.ControllerModule;
import com.jd.dh.app.login.web.dto.NavBarStyle;
import com.jd.dh.app.login.web.dto.PrescriptionEditParam;
import com.jd.dh.app.ui.patient.DoctorSelectBean;
import com.jd.dh.app.ui.patient.MyDoctorListManager;
import com.jd.dh.app.utils.AppUtils;
import com.jd.dh.app.utils.SharePreferenceUtil;
import com.jd.dh.app.utils.ToastUtils;
import com.jd.dh.app.utils.eventBus.EventBusType;
import com.jd.dh.common.AppParam;
import com.jd.dh.common.tools.permission.JdPermissions;
import com.jd.dh.common.tools.toast.JdToast;
import com.jd.dh.common.user.UserHelper;
import com.jd.dh.common.user.bean.DocInfoEntity;
import com.jd.dh.common.utils.ActivityManagerUtil;
import com.jd.dh.common.utils.UserUtils;
import com.weltetia.sdk.deeplink.DeepLinkDispatch;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;

import jd.cdyjy.inquire.util.ChattingMemberInfoHelper;

import kotlin.Pair;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DHJSBridge {

    /**
     * Set by the injection call in the constructor and read only by upLoadSignatureSuccess.
     */
    @Inject
    DocRepository docRepository;

    private WebViewActivity webViewActivity;

    /**
     * Each realSaveImage call replaces this reference, so destroy() can cancel only the most
     * recent save.
     */
    private Subscription saveImageSubscription;

    protected WebView mWebView;

    public DHJSBridge(WebViewActivity webViewActivity, WebView mWebView) {
        this.webViewActivity = webViewActivity;
        this.mWebView = mWebView;
        // Injection runs here, before the page can call any method, so docRepository is already
        // set when upLoadSignatureSuccess uses it.
        DoctorHelperApplication.getApplicationComponent()
                .newControllerComponent(new ControllerModule()).inject(this);
    }

    /**
     * 功能描述:网页退出app 关闭当前activity
     */
    @JavascriptInterface
    public void toClose(String activityName) {
        // The current page finishes first, and then the named activity is also removed from the
        // stack. A null or empty name closes only this page.
        webViewActivity.finish();
        if (!TextUtils.isEmpty(activityName)) {
            ActivityManagerUtil.finishStackActivityByName(activityName);
        }

    }

    /**
     * 获取医生信息
     */
    @JavascriptInterface
    public String getDoctorInfo() {
        DocInfoEntity docInfoEntity = UserHelper.getDoctorInfo(DoctorHelperApplication.context());
        // When no doctor info is stored, an empty entity is used so the page still gets a JSON
        // object that carries the pin.
        if (docInfoEntity == null) {
            docInfoEntity = new DocInfoEntity();
        }
        // The pin always comes from the login helper and overwrites any pin in the stored info.
        docInfoEntity.pin = UserUtils.getWJLoginHelper().getPin();
        return new Gson().toJson(docInfoEntity);
    }

    @JavascriptInterface
    public String getAppInfo() {
        JsonObject jsonObject = new JsonObject();
        String packageName = AppParam.application.getPackageName();
        jsonObject.addProperty("packName", packageName);
        // If the package lookup fails, versionCode is left out of the JSON, and the other three
        // fields are still returned.
        try {
            PackageManager pm = AppParam.application.getPackageManager();
            PackageInfo pInfo = pm.getPackageInfo(packageName, 0);
            int versionCode = pInfo.versionCode;
            jsonObject.addProperty("versionCode", String.valueOf(versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        jsonObject.addProperty("versionName", AppUtils.getAppVersionName());
        jsonObject.addProperty("type", "android");

        // All values are strings, for example
        // {"packName":"…","versionCode":"42","versionName":"…","type":"android"}.
        return jsonObject.toString();
    }

    /**
     * 跳转到主页
     */
    @JavascriptInterface
    public void toHome() {
        //跳转主页
        Navigater.gotoMainTab(webViewActivity, -1);
    }

    /**
     * 跳转到问诊中心
     */
    @JavascriptInterface
    public void toHelp() {
        Navigater.gotoDongdong(webViewActivity);
    }

    @JavascriptInterface
    public void toOnlineMedicalVerifySuccess() {
        // The event is posted before finish() so that listeners hear about the verification while
        // this page closes.
        EventBus.getDefault().post(EventBusType.OnlineMedicalVerifySuccess);
        webViewActivity.finish();
    }

    @JavascriptInterface
    public void toOnlineMedicalVerify() {
        // The hop to the main thread is needed because the activity's page load must run on the UI
        // thread, not on the JS bridge thread.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    webViewActivity.loadUrl("https://cert.example/cert/pc?source=1", false);
                });
    }

    /**
     * 保存本地临时键值对信息
     */
    @JavascriptInterface
    public void setKeyValue(String key, String value) {
        // apply() writes in the background, so a getValueFromKey call right after this one still
        // sees the new value in memory.
        SharePreferenceUtil.getSharePreference(webViewActivity).edit().putString(key, value).apply();
    }

    /**
     * 获取key对应的值
     */
    @JavascriptInterface
    public String getValueFromKey(String key) {
        // A missing key returns an empty string rather than null, so the page cannot tell "unset"
        // apart from a stored "".
        return SharePreferenceUtil.getSharePreference(webViewActivity).getString(key, "");
    }

    @JavascriptInterface
    public void toPatientDetail(String patientId) {
        if (TextUtils.isEmpty(patientId)) {
            return;
        }
        Long group_id = 0L;
        try {
            // For example "123" becomes 123L and navigation goes ahead, while "abc" throws, is
            // caught, and the method returns without navigating.
            group_id = Long.valueOf(patientId);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Navigater.gotoPatientInquiryHistoryDetail(webViewActivity, 0L, group_id);
    }

    @JavascriptInterface
    public void onReportDiagSuccess() {
        // RESULT_OK tells the activity that opened this page, through onActivityResult, that the
        // report succeeded.
        webViewActivity.setResult(Activity.RESULT_OK);
        webViewActivity.finish();
    }

    /**
     * 获取会话置顶状态
     */
    @JavascriptInterface
    public void getGroupNewsState(String params) {
        // Expects params such as {"gid":…,"funcKey":"cb"}. The reply always carries code 0 and the
        // state read for that gid.
        GroupNewsStateEntity entity = new Gson().fromJson(params, GroupNewsStateEntity.class);
        int gState = ChattingMemberInfoHelper.getInstance().getSessionStatat(entity.gid);
        String funcKey = entity.funcKey;
        GroupNewsStateCallbackEntity groupNewsStateCallbackEntity = new GroupNewsStateCallbackEntity(0, "成功", gState);
        // With funcKey "cb" this becomes javascript:cb('{…}'). The JSON sits inside single quotes
        // and the page's callback receives it as a string.
        String jb = "javascript:" + funcKey + "('" + new Gson().toJson(groupNewsStateCallbackEntity) + "')";
        webViewActivity.onH5CallBack(jb);

    }

    /**
     * 设置会话的置顶状态
     */
    @JavascriptInterface
    public void setGroupNewsState(String params) {
        GroupNewsStateEntity entity = new Gson().fromJson(params, GroupNewsStateEntity.class);
        // The new top state is saved first and then echoed back to the page unchanged in the
        // reply.
        ChattingMemberInfoHelper.getInstance().setSessionStatat(entity.gid, entity.state, true);
        String funcKey = entity.funcKey;
        GroupNewsStateCallbackEntity groupNewsStateCallbackEntity = new GroupNewsStateCallbackEntity(0, "成功", entity.state);
        String jb = "javascript:" + funcKey + "('" + new Gson().toJson(groupNewsStateCallbackEntity) + "')";
        webViewActivity.onH5CallBack(jb);
    }

    /**
     * 缓存数据
     */
    @JavascriptInterface
    public void setAppCache(String params) {
        WebCacheEntity cacheEntity = new Gson().fromJson(params, WebCacheEntity.class);
        String funcKey = cacheEntity.funcKey;
        JSONObject jsonObject = cacheEntity.data;
        WebCacheCallbackEntity webCacheCallbackEntity;
        // Reply codes are -1 when data is missing, -2 when the cache manager reports that saving
        // failed, and 0 on success.
        if (jsonObject == null) {
            webCacheCallbackEntity = new WebCacheCallbackEntity(-1, "data 为空");
        } else {
            if (WebViewCacheManager.getInstance().saveCache(jsonObject)) {
                webCacheCallbackEntity = new WebCacheCallbackEntity(0, "成功");
            } else {
                webCacheCallbackEntity = new WebCacheCallbackEntity(-2, "保存失败");
            }
        }
        String jb = "javascript:" + funcKey + "('" + new Gson().toJson(webCacheCallbackEntity) + "')";
        webViewActivity.onH5CallBack(jb);
    }

    /**
     * 获取缓存数据
     */
    @JavascriptInterface
    public void getAppCache(String params) {
        WebCacheGetEntity entity = new Gson().fromJson(params, WebCacheGetEntity.class);
        String funcKey = entity.funcKey;
        List<String> keyArr = entity.keyArr;
        WebCacheGetCallbackEntity webCacheGetCallbackEntity;
        // A null or empty key list answers -1, a null result from the cache answers -2, and
        // otherwise the reply is 0 with the data. Both failure replies carry an empty JSONObject
        // so the data field is never null.
        if (keyArr == null || keyArr.size() == 0) {
            webCacheGetCallbackEntity = new WebCacheGetCallbackEntity(-1, "获取缓存失败", new JSONObject());
        } else {
            JSONObject data = WebViewCacheManager.getInstance().getCache(keyArr);
            if (data == null) {
                webCacheGetCallbackEntity = new WebCacheGetCallbackEntity(-2, "获取缓存失败", new JSONObject());
            } else {
                webCacheGetCallbackEntity = new WebCacheGetCallbackEntity(0, "成功", data);
            }
        }
        String jb = "javascript:" + funcKey + "('" + new Gson().toJson(webCacheGetCallbackEntity) + "')";
        webViewActivity.onH5CallBack(jb);
    }

    /**
     * 删除缓存数据
     */
    @JavascriptInterface
    public void delAppCache(String params) {
        WebCacheGetEntity entity = new Gson().fromJson(params, WebCacheGetEntity.class);
        String funcKey = entity.funcKey;
        List<String> keyArr = entity.keyArr;
        WebCacheCallbackEntity callbackEntity;
        if (keyArr == null || keyArr.size() == 0) {
            callbackEntity = new WebCacheCallbackEntity(-1, "删除缓存失败");
        } else {
            // The delete result is not checked, so any non-empty key list answers 0.
            WebViewCacheManager.getInstance().delCache(keyArr);
            callbackEntity = new WebCacheCallbackEntity(0, "成功");
        }
        String jb = "javascript:" + funcKey + "('" + new Gson().toJson(callbackEntity) + "')";
        webViewActivity.onH5CallBack(jb);
    }

    @JavascriptInterface
    public void getSelectedDoctorPin(String params) {
        GetDoctorPinEntity getDoctorPinEntity = new Gson().fromJson(params, GetDoctorPinEntity.class);
        // Reads the doctor currently selected in MyDoctorListManager. When none is selected, the
        // reply is -1 with an empty pin.
        DoctorSelectBean doctorSelectBean = MyDoctorListManager.getInstance().getCurrentSelectDoctor();
        String funcKey = getDoctorPinEntity.funcKey;
        GetdDoctorPinCallbackEntity callbackEntity;
        if (doctorSelectBean == null) {
            callbackEntity = new GetdDoctorPinCallbackEntity(-1, "选择医生失败", "");
        } else {
            callbackEntity = new GetdDoctorPinCallbackEntity(0, "成功", doctorSelectBean.getDoctorPin());
        }
        String jb = "javascript:" + funcKey + "('" + new Gson().toJson(callbackEntity) + "')";
        webViewActivity.onH5CallBack(jb);
    }

    @JavascriptInterface
    public void gotalkpage(String params) {
        goTalkPageEntity entity = new Gson().fromJson(params, goTalkPageEntity.class);
        String funcKey = entity.funcKey;
        String patientId = entity.patientId;
        String sessionId = entity.sid;
        // The success reply goes to the page before the chat screen is opened below.
        WebCacheCallbackEntity callbackEntity = new WebCacheCallbackEntity(0, "成功");
        String jb = "javascript:" + funcKey + "('" + new Gson().toJson(callbackEntity) + "')";
        webViewActivity.onH5CallBack(jb);
        Bundle data = new Bundle();
        data.putLong("patientId", Long.valueOf(patientId));
        data.putString("sid", sessionId);
        // Opens the chat screen through the deep-link dispatcher, with patientId as a long and sid
        // in the Bundle.
        DeepLinkDispatch.startActivityDirect(webViewActivity, "jingdong://bundle-chatting_shougang/IMProxyActivity", data);
    }

    @JavascriptInterface
    public void shareDoctorAnnualReport() {
        webViewActivity.shareScreenshot();
    }

    /**
     * 上传完成签名后，关闭电子签名页面
     */
    @JavascriptInterface
    public void upLoadSignatureSuccess(String fileName) {
        UpdateDocSignatureRequest docSignatureRequest = new UpdateDocSignatureRequest();
        // The file name the page reports after its upload becomes the handwritten-signature field
        // of the update request.
        docSignatureRequest.handWrittenSignature = fileName;
        // onStart shows a loading dialog. Success closes the dialog and finishes the page, while
        // failure closes it, shows a toast and leaves the page open.
        docRepository.updateWithAudit(docSignatureRequest).subscribe(new DefaultErrorHandlerSubscriber<Boolean>() {

            // Each call gets its own subscriber and therefore its own dialog reference, so
            // concurrent uploads close their own dialogs.
            private Dialog dialog;

            @Override
            public void onStart() {
                dialog = LoadingDialogUtil.show(webViewActivity, null, "正在上传...");
            }

            @Override
            public void onNext(Boolean aBoolean) {
                LoadingDialogUtil.close(dialog);
                webViewActivity.finish();
            }

            @Override
            public void onErrorCompleted() {
                LoadingDialogUtil.close(dialog);
                ToastUtils.show(webViewActivity, "上传电子签名失败");
            }
        });
    }

    /**
     * 跳转到im与患者联系
     */
    @JavascriptInterface
    public void gotoIMToContactPatient(String params) {
        try {
            // A non-numeric or null id throws here, and the catch turns it into a toast instead of
            // navigation.
            long patientId = Long.parseLong(params);
            Intent intent = new Intent();
            // The chat proxy activity is named explicitly by class inside this app's own package,
            // not reached through a deep link.
            intent.setClassName(AppParam.application.getPackageName(), "com.jd.dh.chatting_shougang.activity.IMProxyActivity");
            Bundle bundle = new Bundle();
            bundle.putLong("patientId", patientId);
            intent.putExtras(bundle);
            webViewActivity.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show(webViewActivity, "患者信息获取失败");
        }
    }

    /**
     * H5调用pgs关闭当前页面
     */
    @JavascriptInterface
    public void pop2IM() {
        webViewActivity.finish();
    }

    /**
     * 在新的WebViewActivity中打开传递的url
     */
    @JavascriptInterface
    public void openInNewWindow(String params) {
        // Gson returns null for an empty params string, and in that case nothing is opened.
        OpenInNewWindowEntry entry = new Gson().fromJson(params, OpenInNewWindowEntry.class);
        if(entry!=null) {
            Navigater.goToWebViewActivityWithFixedTitle(webViewActivity,entry.url, entry.title);
        }
    }

    /****pgs处方相关jsBridge begin********/

    /**
     * 点击处方药元素相关代码
     */
    @JavascriptInterface
    public void prescriptionEditorDurg(String params) {
        RpEntity rp = new Gson().fromJson(params, RpEntity.class);
        // Uses request code 1, so the edited drug comes back through WebViewActivity's
        // onActivityResult.
        Navigater.gotoRpDetailActivityForResult(webViewActivity, rp, rp.rxId, 1);
    }

    /**
     * 跳入搜索页相关代码
     */
    @JavascriptInterface
    public void prescriptionAddDurg(String params) {
        PrescriptionEditParam prescriptionEditParam = new Gson().fromJson(params, PrescriptionEditParam.class);
        // Forwards the prescription id and the drug ids already selected on the page to the drug
        // search screen.
        Navigater.searchRp(webViewActivity, prescriptionEditParam.rxId, null, -1L, prescriptionEditParam.selectedDrugIds);
    }

    /**
     * 从webview到预览页相关功能代码
     */
    @JavascriptInterface
    public void comfirmThePrescribing(String params) {
        RxDetailEntity rxDetailEntity = new Gson().fromJson(params, RxDetailEntity.class);
        // The preview flag is set on the parsed entity before it goes to the preview screen under
        // request code 2.
        rxDetailEntity.isPreview = true;
        Navigater.previewPrescriptionForResult(webViewActivity, rxDetailEntity, 2, "prescriptionPreview");
    }

    /**********处方相关jsBridge end*******/

    /**
     * 跳出认证二级页面
     */
    @JavascriptInterface
    public void goBackFromCertPage(String params) {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    // onBackPressed touches the activity's UI, so it runs after the hop to the
                    // main thread.
                    webViewActivity.onBackPressed();
                });
    }

    /**
     * 显示导航条
     */
    @JavascriptInterface
    public void showNativeNavBar(String params) {
        // Clears currPageTag, then makes the native toolbar visible if the activity is still alive
        // and has one.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    //标记携带参数的url，以区分要不要显示原生导航栏
                    webViewActivity.currPageTag = null;
                    //检查activity状态
                    if (webViewActivity.isDestroyed()) {
                        return;
                    }
                    //检查原生导航栏空指针
                    if (webViewActivity.getToolbar() == null) {
                        return;
                    }
                    webViewActivity.getToolbar().setVisibility(View.VISIBLE);
                });
    }

    /**
     * 隐藏导航条
     */
    @JavascriptInterface
    public void hideNativeNavBar(String params) {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    //标记携带参数的url，以区分要不要显示原生导航栏
                    webViewActivity.currPageTag = params;
                    //检查activity状态
                    if (webViewActivity.isDestroyed()) {
                        return;
                    }
                    //检查原生导航栏空指针
                    if (webViewActivity.getToolbar() == null) {
                        return;
                    }
                    // GONE rather than INVISIBLE, so the web content also takes over the space the
                    // toolbar used.
                    webViewActivity.getToolbar().setVisibility(View.GONE);
                });
    }

    /**
     * 设置导航栏标识
     */
    @JavascriptInterface
    public void setNavBarStyle(String params) {
        NavBarStyle navBarStyle = new Gson().fromJson(params, NavBarStyle.class);
        // An empty params string parses to null, and then nothing changes.
        if (navBarStyle != null) {
            Observable.just(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((result) -> {
                        webViewActivity.setNavBarStyle(navBarStyle);
                    });
        }
    }

    /**
     * H5保存图片到媒体库
     */
    @JavascriptInterface
    public void saveImageToAlbum(String params) {
        //参数结构 image/png;base64,xxxx
        Observable.just(0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            // The permission request needs the activity, so it is made on the main
                            // thread. Saving only starts once storage write permission is granted.
                            JdPermissions.Companion.with(webViewActivity)
                                    .onGranted(() -> {
                                        // The Kotlin callbacks return Unit, which Java code
                                        // satisfies by returning null.
                                        realSaveImage(params);
                                        return null;
                                    })
                                    .onDenied(granded -> {
                                        // On denial only a toast is shown and no save is
                                        // attempted.
                                        JdToast.Companion.toast("请打开存储空间权限");
                                        return null;
                                    })
                                    .request(new Pair<>(Manifest.permission.WRITE_EXTERNAL_STORAGE, "读写设备上的照片及文件"));
                        }
                        , throwable -> {
                            // Catches errors thrown while the permission request is being set up.
                            JdToast.Companion.toast("图片保存失败");
                        });
    }

    /**
     * 真正执行图片保存流程，bitmap转换为文件存储
     */
    private void realSaveImage(String params) {
        // Decoding and writing run on the io scheduler, and the result comes back on the main
        // thread for the toast.
        saveImageSubscription = Observable.just(params)
                .map(imageStr -> {
                    //取逗号后的base64数据部分
                    String[] image = imageStr.split(",");
                    // Input is a data URL such as "data:image/png;base64,AAAA", and index 1 is the
                    // part after the first comma. Input with no comma throws here, which ends in
                    // the failure toast.
                    String encodeImage = image[1];
                    //base64解码为二进制
                    return Base64.decode(encodeImage, Base64.NO_WRAP);
                })
                .map(byteArray -> {
                    //转换为bitmap
                    return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                })
                .map(bitmap -> {
                    webViewActivity.saveBitmapAsFileToStorage(bitmap);
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saveResult -> {
                    if (saveResult) {  //需要在主线程弹吐司
                        JdToast.Companion.toast("图片保存成功");
                    } else {
                        JdToast.Companion.toast("图片保存失败");
                    }
                }, throwable -> {
                    JdToast.Companion.toast("图片保存失败");
                });
    }

    /**
     * Cancels an image save that is still running, so its callbacks no longer reach the activity.
     * It does nothing when no save was started or the last one already finished.
     */
    public void destroy() {
        if (saveImageSubscription != null
                && !saveImageSubscription.isUnsubscribed()) {
            saveImageSubscription.unsubscribe();
        }
    }
}
