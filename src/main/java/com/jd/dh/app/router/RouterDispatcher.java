/*
 * Routes an open-app request, given as a destination string plus JSON parameters, to the matching
 * screen or action in the app. onOpenApp can first gate the request on the doctor's qualification
 * status. It checks cached audit info, and if that does not pass, it checks a freshly fetched copy
 * before calling doOpenApp. doOpenApp's switch hands each known destination to a private handler.
 * Handlers launch screens through deep-link URIs, explicit intents, Navigater helpers or a page id
 * read from server config with a fixed fallback. Some handlers act on the foreground activity from
 * ActivityManagerUtil rather than the passed context.
 */
package com.jd.dh.app.router;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.jd.dh.R;
import com.jd.dh.app.AuditDelegate;
import com.jd.dh.app.LaputaMainActivity;
import com.jd.dh.app.Navigater;
import com.jd.dh.app.ui.mine.activity.PolicySetActivity;
import jd.cdyjy.inquire.ui.CustomDialog;
import com.jd.dh.common.tools.log.JdLogger;
import com.jd.dh.common.tools.toast.JdToast;
import com.jd.dh.common.user.UserHelper;
import com.jd.dh.common.user.bean.DocInfoEntity;
import com.jd.dh.common.user.bean.HomeDoctorAuditInfo;
import com.jd.dh.common.utils.ActivityManagerUtil;
import com.jd.dh.common.utils.SocialSharePlugin;
import com.jd.dh.common.utils.UserUtils;
import com.jd.framework.json.JDJSONObject;
import com.jd.health.berlinlib.tool.openapp.BerlinOpenApp;
import com.jd.health.berlinlib.tool.serverconfig.BerlinServerConfig;
import com.jd.health.laputa.platform.utils.LaputaJumpUtils;
import com.weltetia.sdk.deeplink.DeepLinkDispatch;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import jd.cdyjy.jimcore.tools.LogUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Registered as a BerlinOpenApp strategy, so BerlinOpenApp calls onOpenApp for each open-app link.
 * No instance state is kept between calls, so one instance can serve every request.
 */
public class RouterDispatcher implements BerlinOpenApp.OpenAppStrategy {

    private final static String JDMA_Quick_Reply = "jdma_quick_reply";

    /**
     * Entry point. The qualification gate runs only when params carries "checkCertificationor" as
     * true; if the key is absent, optBoolean's default of false sends the request straight to
     * doOpenApp.
     */
    @Override
    public void onOpenApp(final Context context, final String des, final JDJSONObject params, final String originUrl) {
        boolean checkCertification = params.optBoolean("checkCertificationor", false);
        if (checkCertification) { //是否检测资质
            //快速获取缓存数据判断是否有资质
            HomeDoctorAuditInfo auditInfo = UserHelper.getDoctorAudit();
            // The cached audit info is checked first so that an already qualified doctor is routed
            // at once, without waiting for a fetch.
            if (AuditDelegate.isQualificationPass(auditInfo)) {
                doOpenApp(context, des, params, originUrl);
            } else {
                // Falls back to fetching audit info. The destination is then opened later, inside
                // the callback, so navigation happens asynchronously after the fetch returns.
                AuditDelegate.fetchAuditInfo(new Function1<HomeDoctorAuditInfo, Unit>() {
                    @Override
                    public Unit invoke(HomeDoctorAuditInfo info) {
                        if (AuditDelegate.isQualificationPass(info)) {
                            doOpenApp(context, des, params, originUrl);
                        } else {
                            // A fetched status that does not pass is handled by value: 1 shows a
                            // toast, 0 or 3 starts the qualification flow at step 0, and any other
                            // status opens nothing.
                            if (info.qualificationStatus == 1) {
                                JdToast.toast("此功能通过资质认证后使用");
                            } else if (info.qualificationStatus == 0 || info.qualificationStatus == 3) { //审核不通过和未认证都跳到资质认证
                                AuditDelegate.gotoStep0();
                            }
                        }
                        // Function1 needs a Unit result, and nothing reads it, so null is
                        // returned.
                        return null;
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        } else {
            doOpenApp(context, des, params, originUrl);
        }
    }

    private void doOpenApp(final Context context, final String des, final JDJSONObject params, final String originUrl) {
        JdLogger.e("gt", "des:" + des);
        // Switches on the exact, case-sensitive destination string, so "Home" does not match
        // "home". Any unlisted destination reaches default and does nothing. A null des would make
        // the String switch throw NullPointerException.
        switch (des) {
            case "home":
                toHome(context, des, params, originUrl);
                break;
            case "messagecenter":
                toMessageCenter(context, des, params, originUrl);
                break;
            case "pushlaputapage":
                toNewMessageList(context, des, params, originUrl);
                break;
            case "visitqrcodepage":
                toVisitQrCodePage(context, des, params, originUrl);
                break;
            case "graborder":
                toGrabOrder(context, des, params, originUrl);
                break;
            case "inquirylist":
                toInquiryList(context, des, params, originUrl);
                break;
            case "chronicaioffice":
                toChronicAiOffice(context, des, params, originUrl);
                break;
            case "m":
                toM(context, des, params, originUrl);
                break;
            case "messagelist":
                toMessageList(context, des, params, originUrl);
                break;
            case "patienteducationarticle":
                toPatientEducationArticle(context, des, params, originUrl);
                break;
            case "patientmanagement":
                toPatientManagement(context, des, params, originUrl);
                break;
            case "quickreply":
                toQuickReply(context, des, params, originUrl);
                break;
            case "mybusinesscard":
                toMyBusinessCard(context, des, params, originUrl);
                break;
            case "personalinfo":
                toPersonalInfo(context, des, params, originUrl);
                break;
            case "setting":
                toSetting(context, des, params, originUrl);
                break;
            case "articleeditor":
                toArticleEditor(context, des, params, originUrl);
                break;
            case "about":
                toAbout(context, des, params, originUrl);
                break;
            case "privacysettings":
                toPrivacySettings(context, des, params, originUrl);
                break;
            case "logout":
                toLogout(context, des, params, originUrl);
                break;
            case "forcelogout":
                toForceLogout(context, des, params, originUrl);
                break;
            case "share":
                toShare(context, des, params, originUrl);
                break;
            case "finishcurrent":
                finishCurrent(context, des, params, originUrl);
                break;
            case "homenocheck":
                toHomeNoCheck(context, des, params, originUrl);
                break;
            case "logoutandgotologin":
                logoutAndGoToLogin(context, des, params, originUrl);
                break;
            case "general":
                gotoGeneralSetting(context, des, params, originUrl);
                break;
            case "contactus":
                gotoContactUs(context, des, params, originUrl);
                break;
            case "fluttermain":
                gotoFlutterMain(context, des, params, originUrl);
                break;
            case "doctorregister":
                gotoDoctorRegister(context, des, params, originUrl);
                break;
            case "doctorregisterpersoncheck":
                gotoDoctorRegisterPersonCheck(context, des, params, originUrl);
                break;
            default:
                break;
        }
    }

    private void gotoDoctorRegisterPersonCheck(Context context, String des, JDJSONObject params, String originUrl) {
        // Starts the screen by deep link with no extras; the parameters are not read.
        DeepLinkDispatch.startActivityDirect(context, "jingdong://bundle-personal/PeopleCheckActivity", null);
    }

    private void gotoDoctorRegister(Context context, String des, JDJSONObject params, String originUrl) {
        DeepLinkDispatch.startActivityDirect(context, "jingdong://bundle-personal/DoctorRegisterActivity", null);
    }

    private void gotoFlutterMain(Context context, String des, JDJSONObject params, String originUrl) {
        // routeName is optional. When it is missing or empty, bundle stays null and the Flutter
        // host starts with no routeName extra.
        String webUrl = params.optString("routeName");
        Bundle bundle = null;
        if (!TextUtils.isEmpty(webUrl)) {
            bundle = new Bundle();
            bundle.putString("routeName", webUrl);
        }
        JdLogger.e("gt","flutter 条转到flutter页面");
        DeepLinkDispatch.startActivityDirect(context, "jingdong://bundle-app/JDFlutterMainActivity", bundle);
    }

    private void gotoContactUs(Context context, String des, JDJSONObject params, String originUrl) {
        DeepLinkDispatch.startActivityDirect(context, "jingdong://bundle-personal/ContactUsActivity", null);
    }

    private void gotoGeneralSetting(Context context, String des, JDJSONObject params, String originUrl) {
        DeepLinkDispatch.startActivityDirect(context, "jingdong://bundle-settings_shougang/CommonSettingActivity", null);
    }

    private void logoutAndGoToLogin(Context context, String des, JDJSONObject params, String originUrl) {
        // Logs out immediately, with no confirmation dialog, unlike the "logout" destination
        // handled by toLogout.
        Navigater.logoutAndGoToLogin(context);
    }

    /**
     * 首页
     */
    private void toHome(Context context, String des, JDJSONObject params, String originUrl) {
        // A user who is not logged in goes to login. A logged-in user is sent through
        // LoginProxyActivity instead of opening a main screen directly.
        if (!UserUtils.getWJLoginHelper().hasLogin()) {
            Navigater.gotoLogin(context);
        } else {
            DeepLinkDispatch.startActivityDirect(context, "jingdong://bundle-login/LoginProxyActivity", null);
        }
    }

    /**
     * 消息中心
     */
    private void toMessageCenter(Context context, String des, JDJSONObject params, String originUrl) {
        // The page id comes from server config under laputaPageIds/messageCenter/pageId. When the
        // config is missing or empty, a fixed id is used, so the route always has a page to open.
        String pageId = BerlinServerConfig.getInstance().fetchServerStringConfig("laputaPageIds", "messageCenter", "pageId");
        if (TextUtils.isEmpty(pageId)) {
            pageId = "a554cdb000b34ae983d474f9464c4b27";
        }
        LaputaJumpUtils.openLaputaActivity(context, pageId);
    }

    /**
     * 新消息列表
     */
    private void toNewMessageList(Context context, String des, JDJSONObject params, String originUrl) {
        // Unlike most handlers here, this one tolerates null params and then simply opens nothing.
        if (params != null) {
            String dataIds = null;
            // dataIds is passed on as the JSON text of the "dataIds" object, or as null when no
            // such object exists. identifierId becomes an empty string when absent.
            JDJSONObject dataIdsJson = params.optJSONObject("dataIds");
            if (dataIdsJson != null) {
                dataIds = dataIdsJson.toString();
            }
            String identifierId = params.optString("identifierId");
            LaputaJumpUtils.openLaputaActivity(context, identifierId, dataIds);
        }
    }

    /**
     * 扫码就诊
     */
    private void toVisitQrCodePage(Context context, String des, JDJSONObject params, String originUrl) {
        DeepLinkDispatch.startActivityDirect(context, "jingdong://bundle-personal/PatientReinquiryActivity", null);
    }

    /**
     * 待抢订单
     */
    private void toGrabOrder(Context context, String des, JDJSONObject params, String originUrl) {
        // Only a server value of exactly 1 picks the Flutter page. A missing key yields the
        // default 0, so it falls back to the native list.
        int flutterSwitch = BerlinServerConfig.getInstance().fetchServerIntConfig("flutterConfig", "flutterSwitchConfig", "garbList", 0);
        if (flutterSwitch == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("routeName", "garb_list_page");
            DeepLinkDispatch.startActivityDirect(context, "jingdong://bundle-app/JDFlutterMainActivity", bundle);
        } else {
            DeepLinkDispatch.startActivityDirect(context, "jingdong://bundle-inquiry/GarbOrderListActivity", null);
        }
    }

    private void toInquiryList(Context context, String des, JDJSONObject params, String originUrl) {
        // Maps pageType to a tab index: "2" gives 1 and "3" gives 2, while any other non-empty
        // value, such as "1", gives 0. With an empty pageType no bundle is sent and the screen
        // keeps its own default tab.
        String pageType = params.optString("pageType");
        Bundle bundle = null;
        if (!TextUtils.isEmpty(pageType)) {
            int index = 0;
            if ("2".equals(pageType)) {
                index = 1;
            } else if ("3".equals(pageType)) {
                index = 2;
            }
            LogUtil.d("RouterDispatcher", "toInquiryList", "----------------");
            bundle = new Bundle();
            bundle.putInt("KEY_TAB_POS", index);
        }
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
        // application context.
        DeepLinkDispatch.startActivityDirect(context, "jingdong://bundle-inquiry/InquirePageActivity", bundle, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * 慢病诊室
     */
    private void toChronicAiOffice(Context context, String des, JDJSONObject params, String originUrl) {
        DeepLinkDispatch.startActivityDirect(context, "jingdong://bundle-chronic/ChronicSicknessActivity", null);
    }

    /**
     * 原生webview
     */
    private void toM(Context context, String des, JDJSONObject params, String originUrl) {
        //openapp 协议的链接不在此处打开
        if (originUrl.startsWith("openapp.jdmobile")) {
            return;
        }
        // Passing null as the default makes a missing title read as null, which the
        // TextUtils.isEmpty check below treats as empty.
        String title = params.optString("title", null);
        // The decoded URL is null when params has no "url", and nothing is opened in that case.
        String webUrl = buildDecodedWebUrl(context, params);
        Log.e("gt", "web decodedUrl:" + webUrl);
        if (!TextUtils.isEmpty(webUrl)) {
            boolean sharable = params.optBoolean("sharable", false);
            int requestCode = params.optInt("requestCode");
            boolean needLogin = params.optBoolean("needLogin");
            // requestCode defaults to 0. The for-result route is used only when it is positive and
            // the context is an Activity; otherwise a positive requestCode is ignored and a plain
            // start follows.
            if (requestCode > 0 && context instanceof Activity) {
                Navigater.gotoWebViewActivityForResult((Activity) context, webUrl, "", needLogin, sharable, requestCode);
            } else {
                // This query marker selects WebActivity with an explicit bundle. Note that
                // needLogin defaults to true on this path, but to false (plain optBoolean) on the
                // for-result path.
                if (webUrl.contains("useNewJdDoctorCommonWebViewPlugin=1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ua", "jdDoctor/.8.2 ");
                    bundle.putString("url", webUrl);
                    bundle.putBoolean("needLogin",params.optBoolean("needLogin", true));
                    bundle.putBoolean("showNav",true);
                    DeepLinkDispatch.startActivityDirect(context, "jingdong://bundle-webview/WebActivity", bundle);
                } else {
                    // Precedence: a sharable page wins. Otherwise a missing title uses the normal
                    // web view, and a given title uses the fixed-title variant.
                    if (sharable) {
                        Navigater.gotoWebViewToShare(context, webUrl, title, true, null);
                    } else if (TextUtils.isEmpty(title)) {
                        Navigater.gotoWebViewActivity(context, webUrl, title);
                    } else {
                        Navigater.goToWebViewActivityWithFixedTitle(context, webUrl, title);
                    }
                }
            }

        }
    }

    /**
     * Percent-decodes "url" once, then fills in placeholders. For example,
     * "%2Fp%3Fd%3D%7B%7BdoctorId%7D%7D" decodes to "/p?d={{doctorId}}", and with doctor id 42
     * becomes "/p?d=42". The {{doctorId}} placeholder stays unreplaced when no doctor info is
     * cached.
     */
    private String buildDecodedWebUrl(Context context, JDJSONObject params) {
        String url = params.optString("url");
        String ret = null;
        if (!TextUtils.isEmpty(url)) {
            try {
                ret = URLDecoder.decode(url, "UTF-8");
                DocInfoEntity docInfoEntity = UserHelper.getDoctorInfo(context);
                if (docInfoEntity != null) {
                    ret = ret.replace("{{doctorId}}", String.valueOf(docInfoEntity.id));
                }
                HomeDoctorAuditInfo auditInfo = UserHelper.getDoctorAudit();
                // Turns rxAuth into the {{hasAuth}} value. Missing audit info or a null rxAuth
                // gives 0, any positive value such as 5 becomes 1, and zero or a negative value is
                // written unchanged.
                short rxAuth = 0;
                if (auditInfo != null && auditInfo.rxAuth != null) {
                    rxAuth = auditInfo.rxAuth;
                }
                rxAuth = rxAuth > 0 ? (short) 1 : rxAuth;
                ret = ret.replace("{{hasAuth}}", String.valueOf(rxAuth));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * app内消息列表
     */
    private void toMessageList(Context context, String des, JDJSONObject params, String originUrl) {
        // msgCategory is copied only when it is non-empty. Without it, the page receives "{}" as
        // its parameter string.
        JDJSONObject paramsFlutter = new JDJSONObject();
        String msgCategory = params.optString("msgCategory");
        if (!TextUtils.isEmpty(msgCategory)) {
            paramsFlutter.put("msgCategory", msgCategory);
        }
        // Uses the same server-config lookup with a fixed fallback as toMessageCenter, but under
        // the messageList key.
        String pageId = BerlinServerConfig.getInstance().fetchServerStringConfig("laputaPageIds", "messageList", "pageId");
        if (TextUtils.isEmpty(pageId)) {
            pageId = "8357288fd38d4f07901feae771803841";
        }
        LaputaJumpUtils.openLaputaActivity(context, pageId, paramsFlutter.toJSONString());
    }

    /**
     * 患者教育
     */
    private void toPatientEducationArticle(Context context, String des, JDJSONObject params, String originUrl) {
        DeepLinkDispatch.startActivityDirect(context, "jingdong://bundle-sufferingArticles/SufferingArticlesActivity", null);
    }

    /**
     * 患者管理
     */
    private void toPatientManagement(Context context, String des, JDJSONObject params, String originUrl) {
        // CLEAR_TOP with SINGLE_TOP reuses an existing LaputaMainActivity and drops the screens
        // above it. The "patient" extra picks the tab to show, and NEW_TASK allows a non-Activity
        // context.
        Intent intent = new Intent(context, LaputaMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("key_tab_identification", "patient");
        context.startActivity(intent);
    }

    private void toQuickReply(Context context, String des, JDJSONObject params, String originUrl) {
        // Passes false as Navigater's flag and ignores the link parameters.
        Navigater.gotoManageQuickReplyActivity(context, false);
    }

    private void toMyBusinessCard(Context context, String des, JDJSONObject params, String originUrl) {
        DeepLinkDispatch.startActivityDirect(context, "jingdong://bundle-personal/MyCardActivity", null);
    }

    /**
     * 个人信息
     */
    private void toPersonalInfo(Context context, String des, JDJSONObject params, String originUrl) {
        // Same switch pattern as toGrabOrder: only a server value of 1 opens the Flutter
        // "personal_info" route, and anything else opens the native screen.
        int flutterSwitch = BerlinServerConfig.getInstance().fetchServerIntConfig("flutterConfig", "flutterSwitchConfig", "flutterPersonInfo", 0);
        BerlinServerConfig.getInstance().fetchServerStringConfig("flutterConfig", "flutterSwitchConfig", "appVersion");
        Log.e("gt", "flutterSwitch:" + flutterSwitch);
        if (flutterSwitch == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("routeName", "personal_info");
            DeepLinkDispatch.startActivityDirect(context, "jingdong://bundle-app/JDFlutterMainActivity", bundle);
        } else {
            DeepLinkDispatch.startActivityDirect(context, "jingdong://bundle-personal/PersonalInfoActivity", null);
        }
    }


    /**
     * 设置页
     */
    private void toSetting(Context context, String des, JDJSONObject params, String originUrl) {
        // The setting destination only writes a log line and opens no screen.
        Log.e("gt", "web setting");
    }

    /**
     * 发布文章
     */
    private void toArticleEditor(Context context, String des, JDJSONObject params, String originUrl) {
        // The bundle is always sent. When params is non-null but has no articleId, optString
        // stores an empty string rather than leaving the key out.
        Bundle bundle = new Bundle();
        if (params != null) {
            String articleId = params.optString("articleId");
            bundle.putString("articleId", articleId);
        }
        DeepLinkDispatch.startActivityDirect(context, "jingdong://bundle-sufferingArticles/PubArticleActivity", bundle);
    }

    /**
     * 关于页面
     */
    private void toAbout(Context context, String des, JDJSONObject params, String originUrl) {
        DeepLinkDispatch.startActivityDirect(context, "jingdong://bundle-settings_shougang/AboutActivity", null);
    }

    /**
     * 隐私设置
     */
    private void toPrivacySettings(Context context, String des, JDJSONObject params, String originUrl) {
        Intent intent = new Intent(context, PolicySetActivity.class);
        // NEW_TASK is added so the explicit start also works from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 登出
     */
    private void toLogout(final Context context, String des, JDJSONObject params, String originUrl) {
        // The dialog is built on the current foreground activity, because a dialog needs an
        // activity window; the passed context is used only to load the message string.
        new CustomDialog.Builder(ActivityManagerUtil.getCurrentActivity())
                .setMessage(context.getString(R.string.app_title_inquiry_exit_logout))
                .setTitleShow(false)
                .setCancelable(true)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming dismisses the dialog before logging out and going to login;
                        // cancelling only dismisses it.
                        dialog.dismiss();
                        UserHelper.logoutAndGoToLogin(context, new boolean[]{false});
                    }
                })
                .show();
    }

    /**
     * 强制登出
     */
    private void toForceLogout(Context context, String des, JDJSONObject params, String originUrl) {
        // The message shown on the force-logout screen is the "message" parameter, or an empty
        // string when absent.
        Navigater.gotoForceLogoutActivity(context, params.optString("message"));
    }

    /**
     * 分享
     */
    private void toShare(Context context, String des, JDJSONObject params, String originUrl) {
        // Builds a platform bitmask from substring matches on "channel". "Wxmoments" sets bit 2
        // and "Wxfriends" sets bit 1, so "Wxfriends,Wxmoments" gives 3 and a channel with neither
        // gives 0.
        int shareChannel = 0x0;
        if (params.optString("channel").contains("Wxmoments")) {
            shareChannel = shareChannel | 2;
        }
        if (params.optString("channel").contains("Wxfriends")) {
            shareChannel = shareChannel | 1;
        }
        FragmentManager fragmentManager = null;
        try {
            // The fragment manager is null when the foreground activity is not an
            // AppCompatActivity; it is then handed to the share builder as null.
            fragmentManager = ActivityManagerUtil.getCurrentActivity() instanceof AppCompatActivity ? ((AppCompatActivity) ActivityManagerUtil.getCurrentActivity()).getSupportFragmentManager() : null;

            // shareDirectly selects share style 4; otherwise style 1 is used.
            boolean shareDirectly = params.optBoolean("shareDirectly", false);

            // Title and content are URL-decoded before use, while shareUrl and shareImageUrl are
            // passed as received. A decode failure skips sharing and only prints the stack trace.
            new SocialSharePlugin.SocialShareBuilder(fragmentManager)
                    .setTitle(URLDecoder.decode(params.optString("title"), "UTF-8"))
                    .setContent(URLDecoder.decode(params.optString("content"), "UTF-8"))
                    .setShareUrl(params.optString("shareUrl"))
                    .setShareThumbnailImage(params.optString("shareImageUrl"))
                    .setShareStyle(shareDirectly ? 4 : 1)
                    .setSharePlatform(shareChannel)
                    .setMiniProgramId("YOUR_MINI_PROGRAM_ID")
                    .setPath("/pages/index/index")
                    .share(context, null);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * 关闭当前页面
     */
    private void finishCurrent(Context context, String des, JDJSONObject params, String originUrl) {
        // Acts on the foreground activity, not the passed context. It finishes it only if it
        // exists and is neither destroyed nor already finishing, so a repeated call is harmless.
        Activity currentActivity = ActivityManagerUtil.getCurrentActivity();
        if (null != currentActivity && !currentActivity.isDestroyed() && !currentActivity.isFinishing()) {
            currentActivity.finish();
        }
    }

    private void toHomeNoCheck(Context context, String des, JDJSONObject params, String originUrl) {
        // tab_id defaults to -1 when absent and is passed on as KEY_TAB_POS unchanged.
        int tabId = params.optInt("tab_id", -1);
        boolean noAnim = params.optBoolean("no_anim");

        Intent intent = new Intent(context, LaputaMainActivity.class);
        // CLEAR_TASK with NEW_TASK clears the whole task, so LaputaMainActivity becomes its only
        // activity. This differs from toPatientManagement, which keeps the screens below it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("KEY_TAB_POS", tabId);
        context.startActivity(intent);
        // Transitions can only be suppressed through an Activity, so no_anim has no effect when
        // the context is not one.
        if (context instanceof Activity && noAnim){
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

}
