/*
 * Shows a web page in a WebView, configured by a WebDesc passed in the launching Intent, and links
 * the page to native login, sharing, file upload and fullscreen video. init injects dependencies,
 * binds the views and a DHJSBridge, then initData reads and adjusts the WebDesc before initViews
 * sets up the toolbar, WebView settings and clients and makes the first load. loadUrl either loads
 * directly or, when login is required, first gets a jump token and wraps the target URL in it.
 * Page navigations pass through shouldOverrideUrlLoading, which sends custom schemes to intents,
 * handles login redirects or closes the page. Upload requests from pages wait in two ValueCallback
 * fields until onActivityResult, the permission result or cancelFileChooser answers them.
 */
package com.jd.dh.app.login.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.jd.dh.BuildConfig;
import com.jd.dh.R;
import com.jd.dh.app.DoctorHelperApplication;
import com.jd.dh.app.KeyboardChangeListener;
import com.jd.dh.app.Navigater;
import com.jd.dh.app.api.BaseGatewayResponse;
import com.jd.dh.app.api.CommonRepository;
import com.jd.dh.app.api.DefaultErrorHandlerSubscriber;
import com.jd.dh.app.api.mine.H5url;
import com.jd.dh.app.dialog.LoadingDialogUtil;
import com.jd.dh.app.dialog.MdDialogUtils;
import com.jd.dh.app.internal.di.modules.ControllerModule;
import com.jd.dh.app.login.web.dto.NavBarStyle;
import com.jd.dh.app.ui.BaseSharableActivity;
import com.jd.dh.app.utils.AppUtils;
import com.jd.dh.app.utils.StatisticsUtils;
import com.jd.dh.app.utils.StringChecker;
import com.jd.dh.app.utils.ToastUtils;
import com.jd.dh.common.base.activity.BaseAppCompatActivity;
import com.jd.dh.common.tools.log.JdLogger;
import com.jd.dh.common.tools.toast.JdToast;
import com.jd.dh.common.user.UserHelper;
import com.jd.dh.common.user.bean.DocInfoEntity;
import com.jd.dh.common.utils.UserUtils;
import com.jd.health.berlinlib.tool.openapp.BerlinOpenApp;
import com.jd.health.berlinlib.tool.openapp.OpenAppJumpBuilder;
import com.jd.sentry.performance.network.instrumentation.webview.ShooterWebViewClient;
import com.yuyh.library.imgsel.utils.FileUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Locale;

import javax.inject.Inject;

import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.common.listener.OnDataCallback;
import jd.wjlogin_sdk.model.ErrorResult;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.ReqJumpTokenResp;

import rx.Subscription;

public class WebViewActivity extends BaseSharableActivity implements
        BaseSharableActivity.ShareDialogInterface {

    /**
     * Request code for the image picker; onActivityResult uses it to answer whichever upload
     * callback is pending.
     */
    private final static int FILE_CHOOSER_RESULT_CODE = 10000;

    /**
     * Request code for the runtime camera permission; onRequestPermissionsResult retries takePhoto
     * when it is granted.
     */
    private static final int CAMERA_REQUEST_CODE = 300;

    /**
     * Request code for the camera capture intent; the photo comes back as the file held in
     * tempFile, not as intent data.
     */
    private static final int REQUEST_CAMERA = 20000;
    /**
     * 风险处置结果
     */
    public static final int RISK_HANDLED_RESULT = 63;
    /**
     * 风险处置请求
     */
    public static final int RISK_HANDLED_REQUEST = 62;

    private View networkError;
    private String mUrl;
    /**
     * Chooses the token path in checkToken: "TAG_SMS" (any case) leads to smsVerifyLogin,
     * "thirdLogin" to bindLogin, and any other value does nothing.
     */
    private String mTag;
    private String mTitle;
    /**
     * When true, loadUrl trades every URL for a jump-token URL before loading it.
     */
    private boolean isNeedLogin;
    /**
     * When true, initViews picks toolbar menus and colours by matching the starting URL exactly.
     */
    private boolean isNeedClose;
    private boolean isShare;
    private WebView mWebView;
    private ViewGroup mWebLayout;

    private FrameLayout videoContainer;
    private ImageView videoFullBack;

    /**
     * Read by onBackPressed: when it equals "/prescription/editDrug", back is handed to the page
     * script instead of moving through history.
     */
    public String currPageTag = null;

    private MaterialDialog cancelDialog;
    private DHJSBridge jsBridge;

    /**
     * Pending callback for the single-Uri openFileChooser path; it is nulled after one answer so a
     * later chooser starts clean.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending callback for onShowFileChooser; the WebView expects one answer per request, so every
     * cancel or failure path passes null to it through cancelFileChooser.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private ProgressBar loading;
    private WebDesc mWebDesc;
    private File tempFile;

    @Inject
    CommonRepository commonRepository;
    /**
     * When true, page titles never replace mTitle in the toolbar; when false, the title tracks the
     * page.
     */
    private boolean fixedTitle;

    /**
     * Kept current by the listener registered in onCreate; onBackPressed uses it to close the
     * keyboard before any navigation.
     */
    private boolean isKeyboardShowing = false;

    /**
     * Used only until initData replaces it with the WebDesc title.
     */
    private String trackPageName = "Web页-未知";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener only records visibility; the keyboard height is ignored.
        KeyboardChangeListener keyboardChangeListener = new KeyboardChangeListener(this);
        keyboardChangeListener.setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                isKeyboardShowing = isShow;
            }
        });
    }

    /**
     * Passes the WebDesc as a Serializable extra, plus its target activity name under
     * "GOTO_TARGET" when one is set. A non-Activity context has no task to start into, so
     * FLAG_ACTIVITY_NEW_TASK is added in that case; a null webDesc is still sent, and initData
     * then finishes the page.
     */
    public static void to(Context context, WebDesc webDesc) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("mWebDesc", webDesc);
        if (webDesc != null && !TextUtils.isEmpty(webDesc.getTargetActivityName())) {
            intent.putExtra("GOTO_TARGET", webDesc.getTargetActivityName());
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Unlike to, it adds no "GOTO_TARGET" extra and no task flag. smsVerifyLogin sets
     * RISK_HANDLED_RESULT, which is the result a caller started this way receives on success.
     */
    public static void toForResult(Activity context, WebDesc webDesc, int requestCode) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("mWebDesc", webDesc);
        context.startActivityForResult(intent, requestCode);
    }


    @Override
    public int getLayoutContentId() {
        return R.layout.activity_webview;
    }

    @Override
    public void init(@Nullable Bundle savedInstanceState) {

        // Injection runs first so commonRepository is set before any menu action can use it.
        DoctorHelperApplication.getApplicationComponent().newControllerComponent(
                new ControllerModule()).inject(this);

        mWebLayout = findViewById(R.id.web_layout);
        mWebView = findViewById(R.id.webview);
        videoContainer = findViewById(R.id.videoContainer);
        videoFullBack = findViewById(R.id.videoFullBack);
        loading = findViewById(R.id.loading);
        networkError = findViewById(R.id.network_error_tips_view);
        // The bridge must exist before initViews, which registers it on the WebView under the name
        // "dh".
        jsBridge = new DHJSBridge(this, mWebView);

        // Reload always reloads the starting mUrl, not the page that failed.
        findViewById(R.id.network_error_reload)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onErrorReload();
                    }
                });
        // initData must run before initViews, because initViews reads mUrl, mTitle and the flags
        // it fills in.
        initData();
        initViews();
    }

    @Override
    protected boolean useBlueToolbar() {

        // Exact string match on the starting URL; any difference in query or trailing slash falls
        // back to the base class choice.
        if ("https://portal.example/heart/medicine_center".equals(mUrl)
                || "https://portal.example/my/income".equals(mUrl)) {
            return true;
        }

        return super.useBlueToolbar();
    }

    @Override
    protected String toolBarTitleStr() {
        // Without a fixed title the toolbar starts empty, and the page title fills it in once it
        // arrives.
        if (fixedTitle) {
            return mTitle;
        } else {
            return "";
        }
    }

    @Override
    public void onBackPressed() {

        // Back steps in priority order: close the keyboard, let the drug-edit page script handle
        // it, go back in web history, ask for confirmation on the bank-card page, and finally
        // close.
        if (isKeyboardShowing) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(toolbar.getWindowToken(), 0);
            }
            return;
        }

        if ("/prescription/editDrug".equals(currPageTag)) {
            if (Build.VERSION.SDK_INT >= 19) {
                // The script's return value is ignored, so leaving the drug-edit page is up to the
                // page itself.
                mWebView.evaluateJavascript("javascript:quitDrugEditPage()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
            }
        } else {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {

                // mUrl is the starting URL, so this check applies to the first page opened, not to
                // pages reached later.
                if (mUrl != null && mUrl.contains("/my/bankcard")) {
                    if (Build.VERSION.SDK_INT >= 19) {
                        mWebView.evaluateJavascript("javascript:showAlertAction()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                                // evaluateJavascript returns results JSON-encoded, so a JavaScript
                                // string "1" arrives as "\"1\"" with its quotes; any other value,
                                // including "null", closes without asking.
                                if ("\"1\"".equals(s)) {
                                    cancelDialog = MdDialogUtils.getCustomPnDialog(WebViewActivity.this, "提醒", "返回后之前填写的信息将不会保存，确定要返回上一页面？", "取消", "确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            cancelDialog.dismiss();
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            cancelDialog.dismiss();
                                            // The dialog is dismissed before closing so it is not
                                            // left attached to a finishing activity.
                                            toClose(null);
                                        }
                                    });
                                    cancelDialog.show();
                                } else {
                                    toClose(null);
                                }
                            }
                        });

                    } else {
                        toClose(null);
                    }
                } else {
                    toClose(null);
                }
            }
        }
    }

    @Override
    protected int toolbarTitleRes() {
        return R.string.picker_null;
    }

    @TargetApi(21)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Ignores any other request code and any result that arrives when no Lollipop callback is
        // waiting.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null) {
            return;
        }

        Uri[] results = null;

        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();

                // Multiple selections come back as ClipData; for example three picked images and
                // no data string give a three-element array.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int idx = 0; idx < clipData.getItemCount(); idx++) {
                        ClipData.Item item = clipData.getItemAt(idx);
                        results[idx] = item.getUri();
                    }
                }

                // A single data URI replaces the ClipData array when both are present, so the
                // result then holds one element.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // A null array, from a cancel or a non-OK result, tells the WebView that no file was
        // chosen.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * Keeps the toolbar title and progress bar in step with the page, and routes upload and
     * fullscreen video requests to this activity.
     */
    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            // A null title becomes "" so that neither the toolbar nor mTitle is set to null here.
            if (TextUtils.isEmpty(title)) {
                title = "";
            }

            if (!fixedTitle) {
                toolbar.setTitle(title);
                mTitle = title;
            } else if (!TextUtils.isEmpty(mTitle)) {
                toolbar.setTitle(mTitle);
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress runs from 0 to 100; the WebViewClient below shows and hides the bar itself.
            loading.setProgress(newProgress);
        }

        /**
         * The single-Uri path always opens the image picker; the accept type and capture hint are
         * ignored.
         */
        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback,
                                    String acceptType, String capture) {
            uploadMessage = valueCallback;
            openImageChooserActivity();
        }

        // For Android  >= 5.0
        @Override
        @SuppressLint("NewApi")
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Stored before branching so the camera, permission or picker flow can answer it
            // later; returning true tells the WebView that the app will call it back.
            uploadMessageAboveL = filePathCallback;
            // A capture request goes to the camera, anything else to the image picker; the page's
            // accepted types are not consulted.
            if (fileChooserParams.isCaptureEnabled()) {
                takePhoto();
            } else {
                openImageChooserActivity();
            }
            return true;
        }


        @Override
        public void onShowCustomView(View view, final CustomViewCallback callback) {
            // Fullscreen video forces landscape and hides the toolbar and page;
            // onConfigurationChanged then adds the fullscreen window flags.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            toolbar.setVisibility(View.GONE);
            mWebView.setVisibility(View.GONE);
            videoContainer.setVisibility(View.VISIBLE);
            // The video view is inserted at index 0, which is the child onHideCustomView later
            // removes.
            videoContainer.addView(view, 0);
            videoFullBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the back control asks the WebView to leave fullscreen, and the
                    // WebView then calls onHideCustomView.
                    callback.onCustomViewHidden();
                }
            });
            super.onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            // Always goes back to portrait, whatever the orientation was before the video started.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            toolbar.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.VISIBLE);
            videoContainer.removeViewAt(0);
            videoContainer.setVisibility(View.GONE);
            super.onHideCustomView();
        }
    }

    private void initData() {
        // The WebDesc travels as a Serializable under "mWebDesc", as put by to and toForResult.
        mWebDesc = (WebDesc) getIntent().getExtras().getSerializable("mWebDesc");
        if (mWebDesc == null) {
            JdLogger.e(TAG, "mWebDesc is null !");
            finish();
        } else {
            // Adjusts the URL and share flag before they are copied into fields, so every later
            // step sees the adjusted values.
            mWebDesc = preprocessWebDesc(mWebDesc);
            mUrl = mWebDesc.getUrl();
            mTag = mWebDesc.getTag();
            mTitle = mWebDesc.getTitle();
            trackPageName = mTitle;
            isNeedLogin = mWebDesc.isNeedLogin();
            isNeedClose = mWebDesc.isNeedClose();
            isShare = mWebDesc.isShare();
            fixedTitle = mWebDesc.isFixedTitle();
        }
    }

    /**
     * Mutates and returns the same object. For a URL containing "annual", "…/annual" becomes
     * "…/annual?doctorId=7" and "…/annual?x=1" becomes "…/annual?x=1&doctorId=7"; with no doctor
     * info the id is 0, and sharing is switched off either way.
     */
    private WebDesc preprocessWebDesc(WebDesc webDesc) {
        String url = webDesc.getUrl();

        DocInfoEntity docInfo = UserHelper.getDoctorInfo();

        if (!TextUtils.isEmpty(url)) {
            if (url.contains("annual")) {
                webDesc.setUrl(url + (url.contains("?") ? "&" : "?") + "doctorId=" + (docInfo != null ? docInfo.platformId : 0));
                webDesc.setShare(false);//屏蔽分享按钮
            }
        }
        return webDesc;
    }


    /**
     * The MenuItem parameter is unused; the toolbar menu resources inflated in initViews can bind
     * these handlers.
     */
    public void toDetail(MenuItem item) {
        Navigater.gotoMyIncomeDetail(this);
    }

    public void toTips(MenuItem item) {
        Navigater.gotoIncomeHelp(this);
    }

    public void toHelp(MenuItem item) {
        Navigater.gotoDongdong(this);
    }

    /**
     * Finishes first and then starts the next target activity, if any; back handling calls it with
     * a null item.
     */
    public void toClose(MenuItem item) {
        finish();
        Navigater.startNextTargetActivity(this, null);
    }

    public void toShare(MenuItem item) {
        // Without preset share data, it shares the current page URL and title with a fixed
        // description.
        WxSharedData wxSharedData = mWebDesc.getSharedData();
        if (wxSharedData == null) {
            wxSharedData = new WxSharedData(mWebView.getUrl(), mWebView.getTitle(),
                    "帮您玩转京东医生，速来查看~", null);
        }

        // The app icon is always used as the share thumbnail.
        Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.app_icon);

        popSharePopupwindow(wxSharedData.sharedLink, wxSharedData.sharedTitle, wxSharedData.sharedContent, logoBitmap);
    }

    private MaterialDialog toInputDialog;

    public void toDownLoadAgreement(MenuItem item) {
        JdLogger.d(TAG, "toDownLoadAgreement");
        // Returns early so a second tap cannot stack a second email dialog.
        if (toInputDialog != null && toInputDialog.isShowing()) {
            return;
        }
        toInputDialog = MdDialogUtils.getCustomInputDialog(this, "输入邮箱账号",
                "我们会把协议发送至这个邮箱，\n请保证邮箱账号真实有效",
                "请输入您接收协议的邮箱", null, "确定", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        JdLogger.d(TAG, "sent mail " + mail);
                        // With no repository the dialog stays open and nothing is sent.
                        if (commonRepository == null) {
                            return;
                        }

                        Subscription subscription = commonRepository
                                .sendEmail2Download(mail)
                                .subscribe(new DefaultErrorHandlerSubscriber<BaseGatewayResponse>() {
                                    @Override
                                    public void onErrorCompleted() {

                                    }

                                    @Override
                                    public void onNext(BaseGatewayResponse baseGatewayResponse) {
                                        ToastUtils.show(getApplicationContext(), R.string.app_submit_success);
                                    }

                                    @Override
                                    public boolean onErrorHandler(String code, String message) {
                                        return super.onErrorHandler(code, message);
                                    }

                                });

                        // The subscription goes to the base class's managerSubscription, and the
                        // dialog closes without waiting for the response.
                        managerSubscription(subscription);
                        toInputDialog.dismiss();
                    }
                }, new MdDialogUtils.OnCustomInputDialogCallback() {
                    @Override
                    public boolean verifyExpression(String mailAccount) {
                        // Every check stores the typed text in mail, so the confirm click sends
                        // the last value checked.
                        mail = mailAccount;
                        return StringChecker.checkEmailWithSuffix(mailAccount);
                    }
                });

        toInputDialog.setCancelable(true);
        toInputDialog.show();
    }

    /**
     * Written by the input verifier and read by the confirm click of the email dialog.
     */
    private String mail = null;


    private MaterialDialog toAgreementTipsPopDialog;

    public void toAgreementTips(MenuItem item) {
        JdLogger.d(TAG, "toAgreementTips");

        // Same guard as the email dialog, so repeated taps show only one tips dialog.
        if (toAgreementTipsPopDialog != null && toAgreementTipsPopDialog.isShowing()) {
            return;
        }
        toAgreementTipsPopDialog = MdDialogUtils.getCustomPnDialog(WebViewActivity.this, "温馨提示",
                "若您对服务协议内容有任何问题意见或建议，请邮件至feedback@mail.example与我们联系", "", "确定", null, new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toAgreementTipsPopDialog.dismiss();
                    }
                });
        toAgreementTipsPopDialog.setCancelable(true);
        toAgreementTipsPopDialog.show();
    }

    private void initViews() {
        toolbar.setTitle(mTitle);
        setWebSettings(mWebView);

        setShareDialogInterface(this);

        // The navigation listener is cleared and then set again in both branches to onBackPressed,
        // so the toolbar arrow follows the same back order as the hardware key.
        toolbar.setNavigationOnClickListener(null);

        if (isNeedClose) {

            // The switch matches the starting URL exactly; any other URL goes to the default
            // branch.
            switch (mUrl) {
                //收入明细
                case "https://portal.example/my/income":
                    toolbar.inflateMenu(R.menu.detail_income_topright);
                    toolbar.setBackgroundColor(getResources().getColor(R.color.global_blue));
                    toolbar.setTitleTextColor(getResources().getColor(R.color.white));
                    toolbar.setNavigationIcon(R.drawable.back_nor);
                    break;
                //手机版的里面跳转银行卡界面
                case "https://portal.example/my/bankcard?type=1":
                    break;
                case "https://portal.example/my/income/detail":
                    toolbar.inflateMenu(R.menu.income_detail_topright);
                    break;
                case "https://portal.example/my/articleDetail?articleId=204551":
                    toolbar.inflateMenu(R.menu.menu_login_agreement);
                    break;

                default:
                    if (mUrl.contains("/signature")) {
                        // Colour 0 is fully transparent, so signature pages draw their own header.
                        toolbar.setBackgroundColor(0);
                    } else if (isShare) {
                        toolbar.inflateMenu(R.menu.webview_share);
                        // The share view is looked up in the menu just inflated, and the null
                        // check covers menus without it.
                        View shareMore = toolbar.findViewById(R.id.iv_share_more);
                        if (shareMore != null) {
                            shareMore.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    toShare(null);
                                }
                            });
                        }
                    }
                    break;
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

        } else {
            //用药中心
            if ("https://portal.example/heart/medicine_center".equals(mUrl)) {
                toolbar.setBackgroundColor(getResources().getColor(R.color.global_blue));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setStatusBarColor(getResources().getColor(R.color.global_blue));
                }
                toolbar.setTitleTextColor(getResources().getColor(R.color.white));
                toolbar.setNavigationIcon(R.drawable.back_nor);
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        // Remote debugging of page content is turned on for every build type except "release", on
        // API 19 and above.
        if (!"release".equals(BuildConfig.BUILD_TYPE) && Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Pages reach the bridge as window.dh; it is registered before the first loadUrl at the
        // end of this method.
        mWebView.addJavascriptInterface(jsBridge, "dh");
        mWebView.setWebChromeClient(new MyWebChromeClient());


        mWebView.setWebViewClient(new ShooterWebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar is shown on each page start and hidden on finish; the chrome client
                // fills in its progress.
                loading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loading.setVisibility(View.GONE);

                String currTitle;

                if (view == null) {
                    currTitle = "";
                } else {
                    currTitle = view.getTitle();
                }
                // Same title rule as onReceivedTitle, so whichever of the two callbacks runs last
                // sets the title when it is not fixed.
                if (!fixedTitle) {
                    toolbar.setTitle(currTitle);
                    mTitle = currTitle;
                } else if (!TextUtils.isEmpty(mTitle)) {
                    toolbar.setTitle(mTitle);
                }
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                Log.e("gt", "web view shouldInterceptRequest:" + request);
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("gt", "web view shouldOverrideUrlLoading:" + url);
                if (TextUtils.isEmpty(url)) {
                    return false;
                } else if (url.toLowerCase(Locale.CHINA).startsWith("openapp")) {
                    return handleOpenAppScheme(url);
                } else if (url.startsWith("tel:")) {
                    return handleTelScheme(url);
                } else if (handleBackAction(url)) {
                    return true;
                } else if (url.startsWith("https://login.example") || url.contains("/user/login.action")) {
                    boolean isRedirect = false; //判断h5界面是否有跳转自身，false，finish页面
                    if (UserUtils.getWJLoginHelper().hasLogin()) {
                        int indexSeparater = url.indexOf("&returnurl=");
                        String returnUrl = "";
                        if (indexSeparater != -1) {//参数分隔符有效
                            indexSeparater += "&returnurl=".length();
                            if (indexSeparater <= url.length()) {//获取字串有效
                                returnUrl = url.substring(indexSeparater);
                                if (!TextUtils.isEmpty(returnUrl)) {
                                    try {
                                        returnUrl = URLDecoder.decode(returnUrl, "UTF-8");
                                        //只回到本页面所在的站点，别的站点不带着js桥打开
                                        if (TextUtils.equals(Uri.parse(returnUrl).getHost(), Uri.parse(mUrl).getHost())) {
                                            // Loads with isNeedBack true so that, when a jump
                                            // token is needed, the login entry is replaced in
                                            // history instead of added.
                                            loadUrl(returnUrl, true);
                                            isRedirect = true;
                                        }
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }

                    if (!isRedirect) {
                        finish();
                    }
                    return true;
                }

                Uri uri = Uri.parse(url);

                // This scheme carries the result of an account check; the query test accepts
                // either a quoted JSON pair or a plain typelogin_in parameter.
                if ("jdlogin.safecheck.jdmobile".equals(uri.getScheme())) {

                    String query = uri.getQuery();
                    if ((!TextUtils.isEmpty(query) && (query.contains("\"typelogin_in\":\"wjlogin\"")
                            || "wjlogin".equals(uri.getQueryParameter("typelogin_in"))))) { //绑定其他登录方式页面
                        // Loading empty HTML stops the WebView from showing the login page behind
                        // the result.
                        view.loadData("", "text/html", "UTF-8");//停止加载login
                        String status = uri.getQueryParameter("status");
                        String token = uri.getQueryParameter("safe_token");


                        // Needs status exactly "true" and a non-empty safe_token; any other
                        // combination only shows a failure toast. The URL is consumed either way.
                        if ("true".equals(status) && !TextUtils.isEmpty(token)) {
                            smsVerifyLogin(token);
                        } else {
                            ToastUtils.show(getApplication(), "关联帐号失败");
                        }
                    }
                    return true;
                }

                // Either case of this prefix is handed to the system as a VIEW intent instead of
                // being loaded.
                if (url.startsWith("jdHospital") || url.startsWith("jdhospital")) {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                } else if (url.toLowerCase(Locale.CHINA).startsWith("openapp.jdmobile")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    return false;
                }
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String
                    failingUrl) {
                // For a failing URL with a fragment, it loads the part before the first "#", then
                // 400 ms later steps back two history entries; errors on URLs without "#" are left
                // to the WebView.
                if (failingUrl.contains("#")) {
                    view.loadUrl(failingUrl.split("#")[0]);
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            view.goBack();
                            view.goBack();
                        }
                    }, 400);
                }
            }

        });

        // The first load uses a normal load, not a history replace.
        loadUrl(mUrl, false);
    }

    private boolean handleOpenAppScheme(String url) {
        Uri uri = Uri.parse(url);
        OpenAppJumpBuilder.Builder openAppJumpBuilder = new OpenAppJumpBuilder.Builder(uri);
        // The jump target is read from the "des" parameter that OpenAppJumpBuilder parses from the
        // URI.
        String des = openAppJumpBuilder.params.getString("des");

        // A "des" of "home" in any case just closes this page.
        if ("home".equalsIgnoreCase(des)) {//跳转首页
            finish();
            return true;
        }

        BerlinOpenApp.getInstance().openApp(getApplicationContext(), url);

        // Always true, so the WebView never tries to load an openapp URL itself.
        return true;
    }

    private void gotoLogout() {

        // Called from loadUrl when the token request fails with one of the listed reply codes.
        Navigater.logoutAndGoToLogin(this);

    }

    private void checkToken(String token) {
        // Any exception from the login helper is caught and printed, so a bad token never crashes
        // the page.
        try {
            if ("TAG_SMS".equalsIgnoreCase(mTag)) {
                smsVerifyLogin(token);
            } else if ("thirdLogin".equals(mTag)) {
                bindLogin(token);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void smsVerifyLogin(String token) {
        // The loading dialog is closed on each of the three outcomes before anything else happens.
        final Dialog dialog = LoadingDialogUtil.createLoadingDialog(this, "请稍等...", false);
        UserUtils.getWJLoginHelper().h5BackToApp(token, new OnCommonCallback() {
            @Override
            public void onSuccess() {
                LoadingDialogUtil.close(dialog);
                Intent intent = new Intent();
                // On success the page finishes with RISK_HANDLED_RESULT and an empty intent, for a
                // caller that started it with toForResult.
                WebViewActivity.this.setResult(RISK_HANDLED_RESULT, intent);
                WebViewActivity.this.finish();
            }

            @Override
            public void onError(ErrorResult errorResult) {
                LoadingDialogUtil.close(dialog);
                // Error and failure leave the page open and show the helper's message as a toast.
                ToastUtils.show(getApplication(), errorResult.getErrorMsg());
            }

            @Override
            public void onFail(FailResult failResult) {
                LoadingDialogUtil.close(dialog);
                ToastUtils.show(getApplication(), failResult.getMessage());
            }
        });
    }

    private void bindLogin(String token) {
        UserUtils.getWJLoginHelper().bindAccountLogin(token, new OnCommonCallback() {

            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(ErrorResult errorResult) {

            }

            @Override
            public void onFail(FailResult failResult) {

            }
        });
    }

    /**
     * 联合登录
     */
    private void handleUserLoginRisk(String url) {
        // A token is read only when status is exactly "true"; otherwise token stays null and the
        // failure toast is shown.
        Uri uri = Uri.parse(url);
        String status = uri.getQueryParameter("status ");
        String token = null;
        if (!TextUtils.isEmpty(status) && status.equals("true")) {
            token = uri.getQueryParameter("token");
        }

        if (!TextUtils.isEmpty(token)) {
            checkToken(token);
        } else {
            ToastUtils.show(getApplication(), "关联帐号失败");
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void setWebSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        // 允许自动播放
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setSupportZoom(true);

        CookieManager.getInstance().setAcceptCookie(true);

        //传递cookie的数据
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Third-party cookies are accepted so that cookies set during a token jump across
            // hosts are kept.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);  //混合内容兼容模式
        }
        //安全补丁
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("searchBoxJavaBridge");
        webView.getSettings().setSavePassword(false);
        //用户代理（UA）的设置
        String newUA = webView.getSettings().getUserAgentString() + " jddchongwu/" + AppUtils.getAppVersionName();
        webView.getSettings().setUserAgentString(newUA);
        //自适应屏幕
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        //定位与缓存设置
        webView.getSettings().setGeolocationEnabled(true);
        // Mode 0 is Context.MODE_PRIVATE, so the geolocation database lives in an app-private
        // directory.
        String dir = webView.getContext().getDir("database", 0).getPath();
        webView.getSettings().setGeolocationDatabasePath(dir);

        // LOAD_NO_CACHE sends every load to the network; DOM storage and databases are still
        // enabled for page state.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);

        // A text zoom of 100 keeps page text from following the system font scale.
        webView.getSettings().setTextZoom(100);

        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
    }

    public void onErrorReload() {
        // A blank starting URL leaves the error view as it is.
        if (!TextUtils.isEmpty(mUrl)) {
            loadUrl(mUrl, false);
        }
    }

    /**
     * Unlike loadUrl, this skips the network check and the token exchange and loads the URL as
     * given.
     */
    public void pushUrl(String url) {
        if (mWebView != null) {
            mWebView.loadUrl(url);
        }
    }

    public void loadUrl(final String url, final boolean isNeedBack) {
        // Without a network only the error view is shown; no load or token request is made.
        if (StatisticsUtils.isNetworkAvailableNew(this)) {
            mWebView.setVisibility(View.VISIBLE);
            if (isNeedLogin) {
                H5url h5url = new H5url();
                h5url.to = url;
                Gson gson = new Gson();
                String h5urlString = gson.toJson(h5url);
                JdLogger.e("gt", "web view h5url = " + h5urlString);
                // The target URL is sent as JSON in the form {"to": url}, and the helper answers
                // with a jump URL and token.
                UserUtils.getWJLoginHelper().reqJumpToken(h5urlString, new OnDataCallback<ReqJumpTokenResp>() {

                    @Override
                    public void onSuccess(ReqJumpTokenResp result) {
                        JdLogger.e("gt", "web view onSuccess " + result.getUrl());
                        StringBuilder builder = new StringBuilder();
                        builder.append(result.getUrl());
                        builder.append("?");
                        builder.append("wjmpkey");
                        builder.append("=");
                        builder.append(result.getToken());
                        builder.append("&");
                        builder.append("to");
                        builder.append("=");
                        try {
                            builder.append(URLEncoder.encode(url, "utf-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        JdLogger.e("h5url", "real " + result.getUrl());
                        if (!isNeedBack) {
                            mWebView.loadUrl(builder.toString());
                        } else {
                            // location.replace swaps the current history entry, so back does not
                            // land on the page that made the request.
                            mWebView.loadUrl("javascript:window.location.replace('" + builder.toString() + "')");
                        }
                    }

                    @Override
                    public void onError(ErrorResult errorResult) {
                        mWebView.setVisibility(View.GONE);
                        networkError.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFail(FailResult failResult) {
                        // These reply codes log the user out and close the page; any other failure
                        // shows the error view.
                        if (11 == failResult.getReplyCode() || 12 == failResult.getReplyCode()
                                || 13 == failResult.getReplyCode()
                                || 14 == failResult.getReplyCode() || -91 == failResult.getReplyCode()
                                || -90 == failResult.getReplyCode()) {
                            Log.e("gt", "web view loadUrl logout");
                            gotoLogout();
                            finish();
                        } else {
                            mWebView.setVisibility(View.GONE);
                            networkError.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else {
                mWebView.loadUrl(url);
            }
            // Runs straight after the request is started, before any token callback, which may
            // show the error view again later.
            networkError.setVisibility(View.GONE);
        } else {
            networkError.setVisibility(View.VISIBLE);
        }


    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; if that fails, false lets the
     * WebView try the URL.
     */
    private boolean handleTelScheme(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private boolean handleBackAction(String url) {
        // Both sides are lowercased, so the prefix matches in any case and closes the page.
        if (url.toLowerCase().startsWith("regist.openApp.jdMobile://communication".toLowerCase())) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected boolean isCanGoBack() {
        return true;
    }

    protected boolean isTrackHandled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // The bridge is released and nulled first, and the WebView is destroyed last, after the
        // base teardown.
        if (jsBridge != null) {
            jsBridge.destroy();
            jsBridge = null;
        }
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    //导入相册
    private void openImageChooserActivity() {
        // Only images are offered, through the system chooser; the result arrives under
        // FILE_CHOOSER_RESULT_CODE.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "图片选择"), FILE_CHOOSER_RESULT_CODE);
    }

    //拍照
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void takePhoto() {
        // Without permission it asks and returns; onRequestPermissionsResult calls back here once
        // it is granted, and the pending callback waits in the meantime.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(new String[]{Manifest.permission.CAMERA},
                    CAMERA_REQUEST_CODE);

        } else {
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (i.resolveActivity(getPackageManager()) != null) {
                if (FileUtils.isSdCardAvailable()) {
                    // The file name is the current time in milliseconds plus ".jpg", so each
                    // capture gets a new file.
                    tempFile = new File(getFilePathForBaseDir(System.currentTimeMillis() + ".jpg"));
                    JdLogger.e(tempFile.getAbsolutePath());
                    FileUtils.createFile(tempFile);
                    Uri tempFileUri = FileProvider.getUriForFile(this,
                            "com.jd.hospital.weicai.provider",
                            tempFile);
                    i.putExtra(MediaStore.EXTRA_OUTPUT, tempFileUri);
                    startActivityForResult(i, REQUEST_CAMERA);
                } else {
                    JdToast.toast("找不到sd卡");
                    // With no storage or no camera app, the waiting page is answered with null so
                    // it can start another upload.
                    cancelFileChooser();
                }
            } else {
                JdToast.toast("打开相机失败");
                cancelFileChooser();
            }
        }
    }

    private void cancelFileChooser() {
        // Only the Lollipop callback is answered; the single-Uri callback is used only with the
        // picker, never the camera.
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }
    }

    public static String getFilePathForBaseDir(String fileName) {
        // For "123.jpg" this gives "<external storage>/dh_files/123.jpg".
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File
                .separator + "dh_files" + File.separator + fileName;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_REQUEST_CODE) {
            // Only one permission is requested, so the first grant result decides; an empty array,
            // as after an interrupted request, counts as denied.
            if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                JdToast.toast("请打开相机权限");
                cancelFileChooser();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            // With no callback waiting, the picker result is dropped.
            if (null == uploadMessage && null == uploadMessageAboveL) return;
            // The single Uri is null when the picker was cancelled or returned no intent.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            // The Lollipop callback takes priority and gets the full multi-select handling.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else if (1 == requestCode && RESULT_OK == resultCode) {
            // A successful result for request code 1 asks the page to refresh its prescription
            // details.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                mWebView.evaluateJavascript("prescription.prescriptionRefreshQueryRxDetailByRxId()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
            }
        } else if (2 == requestCode && RESULT_OK == resultCode) {
            // A successful result for request code 2 runs the same back order as the hardware key.
            onBackPressed();
        } else if (requestCode == REQUEST_CAMERA) {
            if (uploadMessageAboveL != null) {
                Uri fileUri = Uri.parse("file://" + tempFile.getAbsolutePath());

                Uri[] results = {Uri.parse(fileUri.toString())};
                // A cancelled capture answers null, so the page does not receive the empty file
                // created beforehand.
                uploadMessageAboveL.onReceiveValue(resultCode == RESULT_OK ? results : null);
                uploadMessageAboveL = null;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape, as forced for fullscreen video, hides the status bar; portrait brings it
        // back.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE://横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT://竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

                break;
        }
    }

    void shareScreenshot() {
        // The capture runs 500 ms later on the layout's message queue, and sharing is skipped when
        // no bitmap could be made.
        mWebLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = createBitmapFromView(mWebLayout);
                if (bitmap != null) {
                    shareToWechat(bitmap);
                }
            }
        }, 500);
    }

    private void shareToWechat(Bitmap thumbBitmap) {
        popSharePopupwindow(2, mWebView, null, null, null, thumbBitmap);
    }

    public void onH5CallBack(@NonNull final String javascript) {
        // Below API 19 the script is dropped; on newer versions it runs on the UI thread, because
        // callers may be on any thread and the WebView must only be used from the UI thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    mWebView.loadUrl(javascript);
                }
            });
        }
    }

    @Override
    public void onDismissShareDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Tells the page that the native share flow has finished.
                mWebView.loadUrl("javascript:nativeScreenShotFinish()");
                JdLogger.d(BaseAppCompatActivity.TAG, "通知h5，本次分享已结束");
            }
        });
    }

    @Override
    public void beforeSetContentView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Must run before any WebView is created, so that a capture of the web layout can
            // include parts of the page off screen.
            WebView.enableSlowWholeDocumentDraw();
        }
    }

    public void setNavBarStyle(NavBarStyle navBarStyle) {
        // Returns early when the base class has no toolbar.
        if (toolbar == null) {
            return;
        }
        //设置背景颜色
        try {
            toolbar.setBackgroundColor(Color.parseColor(navBarStyle.bgColor));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.parseColor(navBarStyle.bgColor));
            }
        } catch (IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
        //设置显色
        if ("light".equals(navBarStyle.tintStyle)) {
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
            toolbar.setNavigationIcon(R.drawable.img_back_white);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else if ("dark".equals(navBarStyle.tintStyle)) {
            toolbar.setTitleTextColor(getResources().getColor(R.color.white_toolbar_title));
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        inflateToolbarMenu(navBarStyle.menuTag);
    }

    private void inflateToolbarMenu(String menuTag) {
        // Null is mapped to "" because switching on a null String throws; every tag currently
        // reaches the default empty menu.
        switch (menuTag == null ? "" : menuTag) {
            default:
                toolbar.inflateMenu(R.menu.menu_none);
                break;
        }
    }

    public void saveBitmapAsFileToStorage(Bitmap bitmap) {
        String directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        // Images go to the public DCIM directory, named with the current time in milliseconds.
        String filePath = directory + "/web_image_" + System.currentTimeMillis() + ".png";
        createFileFromBitmap(bitmap, filePath);
        // The scan broadcast makes the media scanner index the new file so gallery apps can show
        // it.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                .parse("file://" + filePath)));
    }
}
