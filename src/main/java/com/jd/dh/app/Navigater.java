/*
 * Gathers the app's screen navigation into static helpers that build an Intent, a WebDesc or a
 * deep link and start the target page. Most web pages go through a chain of gotoWebViewActivity
 * overloads that fill in defaults until one builds a WebDesc and hands it to WebViewActivity.to;
 * the "ForResult" variants deliver the outcome to the caller's onActivityResult under the given
 * request code. Prescription helpers build portal URLs from the current doctor's info and open
 * them with a fixed title. Native screens get their inputs as Intent or Bundle extras, and a
 * caller must use the same keys the target reads. startNextTargetActivity reads the GOTO_TARGET
 * extra that gotoWebViewActivityForResult(WebDesc) can attach, and relaunches the current intent
 * toward that class.
 */
package com.jd.dh.app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.jd.dh.app.api.Bean.InquireBean;
import com.jd.dh.app.api.inquiry.QuickReplyGroupDTO;
import com.jd.dh.app.api.prescription.RpEntity;
import com.jd.dh.app.api.prescription.RxDetailEntity;
import com.jd.dh.app.login.web.WebDesc;
import com.jd.dh.app.login.web.WebViewActivity;
import com.jd.dh.app.login.web.WxSharedData;
import com.jd.dh.app.login.wjlogin.LoginUtil;
import com.jd.dh.app.ui.certify.DepartmentChooseActivity;
import com.jd.dh.app.ui.certify.entity.DepartmentPickBaseConfig;
import com.jd.dh.app.ui.inquiry.activity.EditCommonUseActivity;
import com.jd.dh.app.ui.inquiry.activity.ManageReplyGroupsActivity;
import com.jd.dh.app.ui.inquiry.activity.QuickInquiryDetailActivity;
import com.jd.dh.app.ui.inquiry.activity.ResponseSpeechActivity;
import com.jd.dh.app.ui.prescription.activity.RpDetailActivity;
import com.jd.dh.app.ui.prescription.activity.SearchRpActivity;
import com.jd.dh.app.ui.prescription.activity.SearchRxActivity;
import com.jd.dh.app.utils.ToastUtils;
import com.jd.dh.common.user.UserHelper;
import com.jd.dh.common.user.bean.DocInfoEntity;
import com.jd.dh.common.user.doc.DoctorInfoManager;
import com.jd.dh.common.utils.UserUtils;
import com.jd.health.berlinlib.tool.openapp.BerlinOpenApp;
import com.jd.health.berlinlib.tool.serverconfig.BerlinServerConfig;
import com.weltetia.sdk.deeplink.DeepLinkDispatch;

import java.util.List;

import javax.annotation.Nonnull;

import jd.cdyjy.inquire.ui.BaseActivityHandleWithReason;
import jd.cdyjy.jimcore.tcp.protocol.down.failure;

/**
 * Holds no instance state; every member is static, and each helper starts its screen at once
 * rather than returning an Intent.
 */
public class Navigater {

    private static final String TAG = Navigater.class.getSimpleName();

    /**
     * Extra key whose value is a fully qualified activity class name; startNextTargetActivity
     * loads that class by reflection, so the value must match a real class name exactly.
     */
    public static final String GOTO_TARGET = "GOTO_TARGET";

    /**
     * Fixed guide page opened by gotoQuickInquiryInfo; the query string is used as it stands, and
     * nothing is added to it at run time.
     */
    public static final String URL_QUICK_INQUIRY_GUIDE_INFO = "https://info" +
            ".example/s/infoDetail/204338?lng=116.5566915537437&lat=39.78597571342384&yyjdfromflag" +
            "=login&un_area=1_2810_51081_0&sid=SESSION_ID&utm_source=iosapp&utm_medium=appshare&utm_campaign=t_335139774&utm_term=Wxfriends&ad_od=share&ShareTm=SHARE_TOKEN";

    /**
     * With CLEAR_TOP plus SINGLE_TOP, an existing main activity is brought forward and gets the
     * new tab through onNewIntent instead of being recreated.
     */
    public static void gotoMainTab(Context context, int tabType) {
        Intent intent = new Intent(context, LaputaMainActivity.class);
        if (context instanceof Activity){
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            // A start from a non-Activity context, such as the application, needs NEW_TASK or
            // Android rejects the launch.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        // The main screen gets a numeric tab position; accountToMainTab passes -1 here.
        intent.putExtra("KEY_TAB_POS", tabType);
        context.startActivity(intent);
    }

    /**
     * Same launch as the int overload, but the tab is chosen by a string identifier under a
     * different extra key, so the main screen must handle both keys.
     */
    public static void gotoMainTab(Context context, String identification) {
        Intent intent = new Intent(context, LaputaMainActivity.class);
        if (context instanceof Activity){
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        intent.putExtra("key_tab_identification", identification);
        context.startActivity(intent);
    }

    public static void gotoInquireItemTab(final Context context, final InquireBean inquiry) {
        Intent intent = new Intent(context, LaputaMainActivity.class);
        // No NEW_TASK flag is added here; LoginUtil.startActivity receives the intent and the
        // context as they are.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int index;
        // tab position for the inquiry's diag status
        switch (inquiry.getDiagStatus()) {
            // Worked example: diag status 1 or 15 gives tab 0, status 2 gives tab 1, and any other
            // value, including unknown ones, falls to tab 2.
            case 1:
            case 15:
                index = 0;
                break;
            case 2:
                index = 1;
                break;
            default:
                index = 2;
                break;
        }
        intent.putExtra("KEY_TAB_POS", index);
        LoginUtil.startActivity(intent, context);
    }



    public static void gotoLogin(@NonNull final Context activity) {
        // Routes through the deep-link dispatcher rather than a class reference; NEW_TASK with
        // CLEAR_TASK empties the task so the login screen becomes its only activity.
        DeepLinkDispatch.startActivityDirect(activity, "jingdong://bundle-login/" +
                "AccountActivity", null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    public static void doLogout() {
        // Uses the application context, so it can be called where no Activity is at hand.
        UserHelper.logoutAndGoToLogin(DoctorHelperApplication.context());
    }

    public static void gotoLoginWithClearStack(@NonNull final Activity activity) {
        // Finishing the caller's affinity group first, then starting login with CLEAR_TASK, leaves
        // no earlier screen for the back button to return to.
        activity.finishAffinity();
        DeepLinkDispatch.startActivityDirect(activity, "jingdong://bundle-login/" +
                "AccountActivity", null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    public static void logoutAndGoToLogin(Context context) {
        UserHelper.logoutAndGoToLogin(context);
    }

    public static void gotoWebViewToShare(@NonNull final Context activity, String url, String title, boolean needLogin, WxSharedData wxShareData) {
        // Always opens with needLogin true and the share menu shown; the caller's needLogin
        // argument is not passed on, and the share data goes through unchanged.
        gotoWebViewActivity(activity, url, title, true, true, wxShareData);
    }


    public static void goToWebViewActivityWithFixedTitle(@Nonnull Context context, String url, String fixedTitle) {
        // The false third argument and needClose false are the same choices the ForResult twin
        // below makes, so both open the same kind of page.
        WebDesc webDesc = new WebDesc(url, fixedTitle, false);
        webDesc.setFixedTitle(true);
        webDesc.setNeedClose(false);
        WebViewActivity.to(context, webDesc);
    }

    /**
     * Private twin of the fixed-title opener that starts through toForResult, so the result comes
     * back to the activity under requestCode.
     */
    private static void goToWebViewActivityWithFixedTitleForResult(@NonNull Activity activity, String url, String fixedTitle, int requestCode) {
        WebDesc webDesc = new WebDesc(url, fixedTitle, false);
        webDesc.setFixedTitle(true);
        webDesc.setNeedClose(false);
        WebViewActivity.toForResult(activity, webDesc, requestCode);
    }

    public static void gotoWebViewActivity(@NonNull final Context activity, String url, String title) {
        // Default chain: this overload sets needLogin true, the next sets share off with no share
        // data, and the next adds an empty web tag.
        gotoWebViewActivity(activity, url, title, true);
    }

    public static void gotoWebViewActivity(@NonNull final Context activity, String url, String title, boolean needLogin) {
        gotoWebViewActivity(activity, url, title, needLogin, false, null);
    }

    public static void gotoWebViewActivity(@NonNull final Context activity, String url, String title, boolean needLogin, boolean showShareMenu, WxSharedData sharedData) {
        gotoWebViewActivity(activity, url, "", title, needLogin, showShareMenu, sharedData);
    }

    /**
     * The two flags only ever switch on the WebDesc setters; a false value leaves whatever default
     * WebDesc has.
     */
    public static void gotoWebViewActivity(@NonNull final Context activity, String url, String webTag, String title, boolean needLogin, boolean showShareMenu, WxSharedData sharedData) {
        WebDesc webDesc = new WebDesc(url, title, false);
        webDesc.setSharedData(sharedData);
        if (needLogin) {
            webDesc.setNeedLogin(true);
        }
        if (showShareMenu) {
            webDesc.setShare(true);
        }
        // An empty or null tag is skipped, so the one-argument-shorter overload passing "" never
        // sets a tag.
        if (!TextUtils.isEmpty(webTag)) {
            webDesc.setTag(webTag);
        }
        WebViewActivity.to(activity, webDesc);
    }

    /**
     * Passes a caller-built WebDesc straight through for cases the flag overloads don't cover.
     */
    public static void gotoWebViewActivity(@NonNull final Context activity, WebDesc webDesc) {
        WebViewActivity.to(activity, webDesc);
    }


    /**
     * Builds the intent by hand instead of calling toForResult so that the target activity name
     * can ride along under GOTO_TARGET; the WebDesc itself goes under the "mWebDesc" key, which
     * WebViewActivity must read.
     */
    public static void gotoWebViewActivityForResult(@NonNull Activity activity, WebDesc webDesc, int requestCode) {
        Intent intent=new Intent(activity,WebViewActivity.class);
        intent.putExtra("mWebDesc",webDesc);
        // A null WebDesc is still put in the intent, but only a non-empty target name adds the
        // GOTO_TARGET extra.
        if (webDesc!=null&&!TextUtils.isEmpty(webDesc.getTargetActivityName())){
            intent.putExtra(GOTO_TARGET,webDesc.getTargetActivityName());
        }
        activity.startActivityForResult(intent,requestCode);
    }

    public static void gotoWebViewActivityForResult(@NonNull Activity activity, String url, String title, int requestCode) {
        // ForResult defaults mirror the plain chain: needLogin true, then share off.
        gotoWebViewActivityForResult(activity, url, title, true, requestCode);
    }

    public static void gotoWebViewActivityForResult(@NonNull Activity activity, String url, String title, boolean needLogin, int requestCode) {
        gotoWebViewActivityForResult(activity, url, title, needLogin, false, requestCode);
    }

    /**
     * Unlike the plain chain, no share data or tag can be set through these ForResult overloads.
     */
    public static void gotoWebViewActivityForResult(@NonNull Activity activity, String url, String title, boolean needLogin, boolean showShareMenu, int requestCode) {
        WebDesc webDesc = new WebDesc(url, title, false);
        if (needLogin) {
            webDesc.setNeedLogin(true);
        }
        if (showShareMenu) {
            webDesc.setShare(true);
        }
        WebViewActivity.toForResult(activity, webDesc, requestCode);
    }


    public static void gotoFuWuTiaokuan(@NonNull Context activity) {
        // The second argument here lands in the title slot of the three-argument overload, so
        // login is required by default.
        gotoWebViewActivity(activity, "https://portal.example/my/serviceList", "WEBVIEW_FUWUTIAOKUAN");
    }

    public static void gotoZhanghaoanquan(@NonNull Context activity) {
        gotoWebViewActivity(activity, "https://portal.example/my/accountcenter", "WEBVIEW_ZHANGHAOANQUAN");
    }


    public static void gotoMedicalCenter(@NonNull Context activity) {
        goToWebViewActivityWithFixedTitle(activity, "https://portal.example/heart/medicine_center", "医学中心");
    }

    public static void gotoJdAnswer(@NonNull Context activity) {
        // Passes needLogin false, so the survey page opens without asking for login.
        gotoWebViewActivity(activity, "https://survey.example/jump/?shortCode=ktMdwJMaVEfW&surveyId=1659134",
                "WEBVIEW_JDANSWER", false);
    }

    public static void gotoJdLearn(@NonNull Context activity) {
        // Login is off and the share menu is on, with no share data supplied.
        gotoWebViewActivity(activity, "https://portal.example/my/college", "WEBVIEW_JDLEARN", false, true, null);
    }

    public static void gotoGroupTeam(@NonNull Context activity) {
        goToWebViewActivityWithFixedTitle(activity,
                "https://portal.example/doctorgroup/grouplist?hideNav=1&fromH5=0", "专家团队");
    }

    /**
     * Certification page opened through the default chain, so login is required.
     */
    public static void gotoOnlineH5Cert(@NonNull Context activity) {
        gotoWebViewActivity(activity, "https://portal.example/onlinecert", "WEBVIEW_ONLINECERTIFY");
    }

    public static void gotoDongdong(@NonNull Context activity) {
        // The chat address is assembled as a literal and opened like any other page, with login
        // required.
        String url = "https://chat.example/chat/index.action?venderId=1&appId=APP_ID&customerAppId=CUSTOMER_APP_ID&entry=jd_m_internethospital_doctor";
        gotoWebViewActivity(activity, url, "WEBVIEW_DONGDONG");
    }

    public static void gotoJDCertification(@NonNull Context activity) {
        gotoWebViewActivity(activity, "https://promo.example/mall/active/2Wd7rWEAjqo2yJGCq9ztpygWfgaM/index.html",
                "WEBVIEW_CERTIFY_AGREEMENT");
    }

    public static void gotoDocAgreement(@NonNull Context activity) {
        gotoWebViewActivity(activity, "https://portal.example/my/articleDetail?articleId=204551",
                "WEBVIEW_CERTIFY_AGREEMENT");
    }

    public static void gotoLoginAgreement(@NonNull Context activity) {
        gotoWebViewActivity(activity, "https://portal.example/my/articleDetail?articleId=204551",
                "WEBVIEW_LOGIN_AGREEMENT");
    }

    public static void gotoLoginAgreement1(@NonNull Context activity){
        // Takes the privacy link from server config first, so it can change without an app update.
        String url1 = BerlinServerConfig.getInstance().fetchServerStringConfig("accountConfig", "privacyAgreementUrl", "url");
        // Falls back to the built-in open-app link when the config value is null or empty.
        if(TextUtils.isEmpty(url1))
            url1 = "openApp.jdDoctor://virtual?params={\"category\":\"jump\",\"des\":\"m\",\"url\":\"https%3A%2F%2Fprivacy.example%2FdoctorPrivacy%2F\"}";

        // The URL goes to BerlinOpenApp rather than WebViewActivity, so it may be an app scheme
        // link as well as a web address.
        BerlinOpenApp.getInstance().openApp(activity, url1);
    }

    public static void gotoQuickInquiryInfo(@NonNull Context activity) {
        gotoWebViewActivity(activity, URL_QUICK_INQUIRY_GUIDE_INFO, "WEBVIEW_QUICKINQUIRY_INFO");
    }

    public static void gotoIncomeHelp(@NonNull Context activity) {
        gotoWebViewActivity(activity, "https://portal.example/my/income/statement", "WEBVIEW_INCOME_DETAIL");
    }

    public static void gotoPostDiagnosisTip(@NonNull Context activity) {
        // Shares its web tag with gotoIncomeHelp, so anything keyed on that tag treats both pages
        // alike.
        gotoWebViewActivity(activity, "https://info.example/s/infoDetail/106375", "WEBVIEW_INCOME_DETAIL");
    }


    public static void gotoMyIncomeDetail(@NonNull Context activity) {
        gotoWebViewActivity(activity, "https://portal.example/my/income/detail", "WEBVIEW_MYINCOME");
    }

    public static void showPrescriptionWithDiagId(@NonNull Context activity, long diagId, long appId, Integer platformId, int rxCategory) {
        // Without doctor info nothing opens and the caller is not told; the title id from that
        // info goes into the URL.
        DocInfoEntity user = UserHelper.getDoctorInfo(activity);
        if (user != null) {
            String url = "https://portal.example/prescription/";
            // Category 2 selects the tcmDetail page; any other value selects prescriptionDetail.
            String tenantType = rxCategory == 2 ? "tcmDetail" : "prescriptionDetail";
            // The URL carries the app-wide UserUtils.APPID cast to int, not the appId argument;
            // for diagId 77 and title id 3 it ends in "&diagId=77&docTitle=3".
            String detailPrescriptionPath = url + tenantType + "?tenantType=PET1000&appId=" + (int) UserUtils.APPID
                    + "&diagId=" + diagId + "&docTitle=" + user.titleId;
            goToWebViewActivityWithFixedTitle(activity, detailPrescriptionPath, "处方详情");
        }
    }


    public static void showPrescriptionWithRxId(@NonNull Context activity, long rxId, int rxCategory) {
        // Same build as the diagId version, except the record is picked by rxId.
        DocInfoEntity user = UserHelper.getDoctorInfo(activity);
        if (user != null) {
            String url = "https://portal.example/prescription/";
            String tenantType = rxCategory == 2 ? "tcmDetail" : "prescriptionDetail";
            String detailPrescriptionPath = url + tenantType + "?tenantType=PET1000&appId=" + (int) UserUtils.APPID
                    + "&rxId=" + rxId + "&docTitle=" + user.titleId;
            goToWebViewActivityWithFixedTitle(activity, detailPrescriptionPath, "处方详情");
        }
    }

    public static void previewPrescriptionForResult(@NonNull Activity activity,
                                                    RxDetailEntity rxPara,
                                                    int requestCode, String goToPage) {
        // goToPage picks one of four portal pages by exact string match; any other value, or null,
        // opens nothing.
        if ("prescriptionPreview".equals(goToPage)) {
            DocInfoEntity user = UserHelper.getDoctorInfo(activity);
            if (user != null) {
                String url = "https://portal.example/prescription/";
                String tenantType = rxPara.rxCategory == 2 ? "tcmDetail" : "prescriptionDetail";
                String detailPrescriptionPath = url + tenantType + "?tenantType=PET1000&appId="
                        + (int) UserUtils.APPID + "&docTitle=" + user.titleId;

                // byDiag picks which key names the record: with byDiag true and diagId 9 the URL
                // gains "&diagId=9", otherwise "&rxId=" plus rxId.
                if (rxPara.byDiag) {
                    detailPrescriptionPath += "&diagId=" + rxPara.diagId;
                }else{
                    detailPrescriptionPath += "&rxId=" + rxPara.rxId;
                }
                // Preview mode only adds a flag to the URL; the page opened is the same.
                if (rxPara.isPreview){
                    detailPrescriptionPath += "&isPreview=1";
                }
                goToWebViewActivityWithFixedTitleForResult(activity, detailPrescriptionPath, "处方详情", requestCode);

            }
        }
       else if ("consultSummaryPreview".equals(goToPage)) {
            DocInfoEntity user = UserHelper.getDoctorInfo(activity);
            if (user != null) {
                String detailPrescriptionPath = "https://portal.example/prescription/csDetail?tenantType=PET1000&appId="
                        + (int) UserUtils.APPID + "&docTitle=" + user.titleId;

                if (rxPara.byDiag) {
                    detailPrescriptionPath += "&diagId=" + rxPara.diagId;
                }else{
                    detailPrescriptionPath += "&rxId=" + rxPara.rxId;
                }

                goToWebViewActivityWithFixedTitleForResult(activity, detailPrescriptionPath, "咨询总结", requestCode);
            }


        }
       else if ("consultSummary".equals(goToPage)) {
            DocInfoEntity user = UserHelper.getDoctorInfo(activity);
            if (user != null) {
                String detailPrescriptionPath = "https://portal.example/prescription/createCS?tenantType=PET1000&appId="
                        + (int) UserUtils.APPID + "&docTitle=" + user.titleId + "&sid=" + rxPara.sid;

                if (rxPara.byDiag) {
                    detailPrescriptionPath += "&diagId=" + rxPara.diagId;
                }else{
                    detailPrescriptionPath += "&patientId=" + rxPara.patientId;
                }

                goToWebViewActivityWithFixedTitleForResult(activity, detailPrescriptionPath, "咨询总结", requestCode);
            }

        }
       else if ("medicationManage".equals(goToPage)) {
            // Needs no doctor info, so this page opens even when the user lookup would return
            // null.
            int rxAuthority = DoctorInfoManager.getInstance().hasRxAuthority(activity);
            // Any positive authority is sent as 1, while zero or negative values are sent as they
            // are: 3 gives hasAuth=1, 0 gives 0, -1 gives -1.
            String detailPrescriptionPath = "https://portal.example/prescription/medicationList?hasAuth="
                    + (rxAuthority > 0 ? 1 : rxAuthority) + "&tenantType=PET1000";
            goToWebViewActivityWithFixedTitleForResult(activity, detailPrescriptionPath, "用药管理", requestCode);
        }
    }

    public static void gotoRpDetailActivityForResult(@NonNull Activity activity, RpEntity rpEntity, long rxId, int requestCode ) {
        Intent intent = new Intent(activity, RpDetailActivity.class);
        // The entity is optional, but rxId is always sent, turned into a String: 42 becomes "42".
        if (rpEntity != null) intent.putExtra("rpEntity", rpEntity);
        intent.putExtra("rxId", ""+rxId);
        activity.startActivityForResult(intent, requestCode);
    }


    public static void gotoRxSearch(@NonNull Context activity) {
        Intent intent = new Intent(activity, SearchRxActivity.class);
        // Started on the given context with no NEW_TASK flag, so this expects an Activity context.
        activity.startActivity(intent);
    }

    public static void goToQualifyCertH5(@Nonnull Context context) {
        // Both certification pages open with a fixed title and no login flag through the
        // fixed-title helper.
        goToWebViewActivityWithFixedTitle(context, "https://portal.example/cert/qualification?jobType=1&source=1", "资质认证");
    }

    public static void goToPracticeCertH5(@Nonnull Context context) {
        goToWebViewActivityWithFixedTitle(context, "https://portal.example/cert/pc?source=1", "在线执医认证");
    }


    public static void gotoDepartmentChooseForResult(@NonNull Activity activity, DepartmentPickBaseConfig baseConfig, int requestCode) {
        Intent intent = new Intent(activity, DepartmentChooseActivity.class);
        // The pick config goes under "req_base_config"; the chosen department comes back through
        // onActivityResult under requestCode.
        intent.putExtra("req_base_config", baseConfig);
        activity.startActivityForResult(intent, requestCode);
    }



    public static void finishInquire(@NonNull Fragment fragment, long diagId, int channelId, int type, int requestCode) {
        // The fragment must be attached, since its context builds the Intent.
        Context activity = fragment.getContext();
        Intent intent =new Intent(activity, BaseActivityHandleWithReason.class);
        // Status is fixed at 1; channelId is sent under the "serviceType" key and type under
        // "diagType".
        intent.putExtra("inquiryStatus", 1);
        intent.putExtra("diagId", diagId);
        intent.putExtra("serviceType", channelId);
        intent.putExtra("diagType", type);
        // Starting from the fragment sends the result to the fragment's onActivityResult rather
        // than the host activity's.
        fragment.startActivityForResult(intent,requestCode);
    }


    public static void accountToMainTab(Activity activity) {
        // Tab -1 is passed as the tab position; the main screen decides what that value selects.
        gotoMainTab(activity, -1);
        // Zero animations make the switch instant, and finishing the account screen keeps it off
        // the back stack.
        activity.overridePendingTransition(0, 0);
        activity.finish();
    }


    public static void accountToBindPage(Activity activity) {
        // Same instant hand-off as accountToMainTab, but the bind page is reached by deep link.
        DeepLinkDispatch.startActivityDirect(activity, "jingdong://bundle-dhapp/DoctorBindPageActivity", null);
        activity.overridePendingTransition(0, 0);
        activity.finish();
    }


    /**
     * 强制注销页面
     * @param context 上下文
     * @param msg failure包体
     */
    public static void gotoForceLogoutActivity(@NonNull Context context, Object msg) {
        Bundle bundle = new Bundle();
        // Only a failure.Body supplies text; any other object, or null, opens the screen with an
        // empty bundle.
        if (msg != null && msg instanceof failure.Body) {
            bundle.putString("MSG_KEY", ((failure.Body)msg).msgtext);
        }
        // NEW_TASK lets this start from a non-Activity context, such as a network callback holding
        // the application context.
        DeepLinkDispatch.startActivityDirect(context,
                "jingdong://bundle-login/ForceLogoutActivity", bundle, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static void gotoForceLogoutActivity(@NonNull Context context, String msg) {
        // Wraps the plain text in a failure.Body so both overloads share one launch path.
        failure.Body body = new failure.Body();
        body.msgtext = msg;
        gotoForceLogoutActivity(context, body);
    }

    public static void gotoPatientInquiryHistoryDetail(Context activity, long diagId, long patientId) {
        // The history screen is reached by deep link, so both ids travel as longs in a Bundle.
        Bundle bundle = new Bundle();
        bundle.putLong("diagId", diagId);
        bundle.putLong("patientId", patientId);
        DeepLinkDispatch.startActivityDirect(activity, "jingdong://bundle-inquiry/PatientDetailActivity", bundle);
    }



    public static void gotoQuickInquiryDetail(@NonNull Activity activity, Long  id) {
        Intent intent = new Intent(activity, QuickInquiryDetailActivity.class);
        // A null id leaves the extra out, so the detail screen sees no diag id at all instead of a
        // default value.
        if (id!=null){
            intent.putExtra("param_diag_id", id);
        }
        activity.startActivity(intent);
    }

    public static void toRxIntroduce(Context context, String instructionUrl) {
        // An empty or null link shows a short toast and opens nothing.
        if (TextUtils.isEmpty(instructionUrl)) {
            String msg = "没有找到药品详情～";
            ToastUtils.showShort(context, msg);
        } else {
            // Opens with an empty title through the default chain, so login is required.
            gotoWebViewActivity(context, instructionUrl, "");
        }

    }


    public static void startNextTargetActivity(Activity activity, IStartNextTargetActivity listener){
        // Only a present, non-null GOTO_TARGET string takes the redirect branch; otherwise the
        // listener supplies the default next step.
        if (activity.getIntent().getExtras() != null && activity.getIntent().getExtras().getString(GOTO_TARGET) != null) {
            String nextTarget = activity.getIntent().getExtras().getString(GOTO_TARGET);
            // The extra is removed before relaunch because the same intent is reused below; left
            // in place, the started activity could read it and redirect again.
            activity.getIntent().removeExtra(GOTO_TARGET);
            // When the target is the current class nothing starts, and the listener is not called
            // either.
            if (nextTarget != null && !nextTarget.equals(activity.getClass().getName())) {
                try {
                    ComponentName componentName = new ComponentName(activity, Class.forName(nextTarget));
                    // Reuses the current intent with only its component swapped, so every
                    // remaining extra passes on to the target.
                    activity.startActivity(activity.getIntent().setComponent(componentName));
                } catch (ClassNotFoundException e) {
                    // A bad class name only prints the stack trace; neither the target nor the
                    // default path starts.
                    e.printStackTrace();
                }
            }
        } else {
            if (listener != null) {
                listener.onDefaultStartNextActivity();
            }
        }
    }



    /**
     * Callback for the default path, called only when no GOTO_TARGET is present.
     */
    public interface IStartNextTargetActivity{
        void onDefaultStartNextActivity();
    }

    /**
     * 搜索处方
     *
     * @param rxId      处方id
     * @param diagnosis 诊断信息
     */
    public static void searchRp(@NonNull Activity activity, final long rxId,
                                @Nullable final String diagnosis, final long docTitleId, List<Long> valuesDataList) {
        // Results come back under the fixed request code 1, so the caller must match that code in
        // onActivityResult.
        Intent searchIntent = new Intent(activity, SearchRpActivity.class);
        searchIntent.putExtra("REQ_KEY_RX_ID", rxId);
        // An empty or null diagnosis is left out rather than sent as an empty string.
        if (!TextUtils.isEmpty(diagnosis))
            searchIntent.putExtra("REQ_KEY_DIAGNOSIS", diagnosis);
        searchIntent.putExtra("REQ_KEY_DOC_TITLE_ID", docTitleId);
        if (valuesDataList != null) {
            // The list is copied into a long[] because an Intent extra can't hold a List<Long>;
            // each element is unboxed, so a null element would throw.
            long[] filterRpList = new long[valuesDataList.size()];
            for (int i = 0; i < valuesDataList.size(); i++) {
                filterRpList[i] = valuesDataList.get(i);
            }
            searchIntent.putExtra("REQ_KEY_FILTER_RP_LIST", filterRpList);
        }

        activity.startActivityForResult(searchIntent,
                1);
    }

    /**
     * 进入常用语管理页面
     * @param isEmpty true 空 false 非空
     */
    public static void gotoManageQuickReplyActivity(@NonNull Context context, boolean isEmpty) {
        Intent intent = new Intent(context, ManageReplyGroupsActivity.class);
        Bundle bundle = new Bundle();
        // The flag tells the manage screen whether the caller had no groups; true means empty.
        bundle.putBoolean("empty_data",isEmpty);
        intent.putExtras(bundle);
        // NEW_TASK is added only for non-Activity contexts, as Android requires for starts outside
        // an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 进入常用语编辑页面
     * @param replyContentDTO 常用语内容
     */
    public static void gotoEditCommonUseActivity(@NonNull Context context, String groupId,
                                                 QuickReplyGroupDTO.QuickReplyContentDTO replyContentDTO,
                                                 int build) {
        Intent intent = new Intent(context, EditCommonUseActivity.class);
        if (replyContentDTO != null) {
            String title = replyContentDTO.getCommonContent();
            // Empty or null content is swapped for a placeholder text so the edit screen always
            // gets a non-empty title.
            if (TextUtils.isEmpty(title)) {
                title = "暂无";
            }
            intent.putExtra("quick_reply_content",title);
            // The content id is sent as a String; without a DTO, neither content extra is set, and
            // only the group id and build value go through.
            intent.putExtra("contentId",String.valueOf(replyContentDTO.getCommonContentId()));
        }
        intent.putExtra("group_id",groupId);
        intent.putExtra("edit_build",build);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 进入语音快捷回复管理页面
     */
    public static void gotoEditResponseActivity(@NonNull Context context, QuickReplyGroupDTO quickReplyGroupDTO) {
        Intent intent = new Intent(context, ResponseSpeechActivity.class);
        Bundle bundle = new Bundle();
        // The whole group is sent as a JSON string rather than a Parcelable; Gson turns a null
        // group into the text "null".
        bundle.putString("quick_reply_title",new Gson().toJson(quickReplyGroupDTO));
        intent.putExtras(bundle);
        // Same rule as the other quick-reply launches: NEW_TASK only when the context is not an
        // Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }



}
