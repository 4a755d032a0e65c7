/*
 * Exercises the in-app browser activity as the app's starters open it: the Navigater and
 * WebViewActivity.to entry points, the WebViewClient and WebChromeClient the activity installs,
 * its toolbar menus, the network error view, the sign-in jump and the file chooser. Each test
 * starts a page, builds the activity from the started intent with WebPages.open, then calls the
 * shadowed WebView clients directly and checks loaded URLs, started intents, toasts, dialogs and
 * activity results. The SignedInDoctor rule supplies the signed-in user and a gateway reachable
 * over HTTP. Pages that need sign-in load through its /jump URL, which carries a key and the
 * encoded target. idle() runs before any assertion on work that only shows after it.
 */
package com.jd.dh.app.login.web;

import static com.jd.dh.app.SignedInDoctor.idle;
import static com.jd.dh.app.login.web.WebPages.app;
import static com.jd.dh.app.login.web.WebPages.clickMenu;
import static com.jd.dh.app.login.web.WebPages.nextPage;
import static com.jd.dh.app.login.web.WebPages.open;
import static com.jd.dh.app.login.web.WebPages.web;
import static com.jd.dh.app.login.web.WebPages.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.jd.dh.R;
import com.jd.dh.app.LaputaMainActivity;
import com.jd.dh.app.Navigater;
import com.jd.dh.app.SignedInDoctor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import gateway.GatewayServer;
import jd.wjlogin_sdk.common.WJLoginHelper;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * The gateway path for the agreement email request; one test replaces its handler to make the
     * gateway fail.
     */
    private static final String EMAIL_PATH = "/routerjson/NHPDCore/UserAgreementSendEmailForApp";

    /**
     * Signs a doctor in for each test and owns the gateway whose URL, store and path handlers the
     * tests use.
     */
    @Rule
    public final SignedInDoctor doctor = new SignedInDoctor();

    /** A page that needs sign-in goes through the jump token; the page's title shows. */
    @Test
    public void opensSignedInPageWithItsTitle() throws Exception {
        String page = "https://portal.example/article?articleId=204551";
        // This starter key opens a page that needs sign-in, so the URL is loaded through the jump
        // endpoint, and only after idle().
        Navigater.gotoWebViewActivity(app(), page, "WEBVIEW_JDLEARN");
        WebViewActivity activity = open();
        idle();

        String loaded = web(activity).getLastLoadedUrl();
        // The loaded URL is the gateway jump endpoint with a key, ending with the page URL encoded
        // as the to parameter.
        assertTrue(loaded, loaded.startsWith(doctor.gateway().url() + "/jump?wjmpkey="));
        assertTrue(loaded, loaded.endsWith("&to=" + URLEncoder.encode(page, "utf-8")));
        // The first request with the key redirects to the page. A second request with the same key
        // gets no Location header, so each jump key works once.
        assertEquals(page, jump(loaded).getHeaderField("Location"));
        assertNull(jump(loaded).getHeaderField("Location"));
        // The page's own title replaces the toolbar title when the page was opened without a fixed
        // title.
        web(activity).getWebChromeClient().onReceivedTitle(webView(activity), "医生学院");
        assertEquals("医生学院", activity.getToolbar().getTitle().toString());
    }

    private static HttpURLConnection jump(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Redirects are turned off so the Location header of the jump reply can be read rather
        // than followed.
        connection.setInstanceFollowRedirects(false);
        return connection;
    }

    /** A fixed title stays over the page's; the loading bar follows the load; URL-keyed bar colour. */
    @Test
    public void fixedTitleAndLoadingBar() {
        // The medical center starter loads its URL directly, not through jump, with a fixed title
        // and a toolbar colour chosen by URL.
        Navigater.gotoMedicalCenter(app());
        WebViewActivity activity = open();
        WebView webView = webView(activity);
        String page = "https://portal.example/heart/medicine_center";
        assertEquals(page, web(activity).getLastLoadedUrl());
        assertEquals(activity.getResources().getColor(R.color.global_blue),
                ((ColorDrawable) activity.getToolbar().getBackground()).getColor());

        ProgressBar loading = activity.findViewById(R.id.loading);
        // The loading bar shows from onPageStarted and follows the progress value given to the
        // chrome client.
        web(activity).getWebViewClient().onPageStarted(webView, page, null);
        web(activity).getWebChromeClient().onProgressChanged(webView, 60);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(60, loading.getProgress());
        // The page's title is ignored because this page's title is fixed. onPageFinished hides the
        // bar.
        web(activity).getWebChromeClient().onReceivedTitle(webView, "用药中心首页");
        web(activity).getWebViewClient().onPageFinished(webView, page);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals("医学中心", activity.getToolbar().getTitle().toString());
    }

    /** Without a network or signed out the error view shows; reload loads the page once it is back. */
    @Test
    public void networkErrorViewReloads() throws Exception {
        ConnectivityManager connectivity = app().getSystemService(ConnectivityManager.class);
        // The real network info is kept so it can be restored. With no active network the error
        // view shows and no URL is loaded.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Navigater.gotoMyIncomeDetail(app());
        WebViewActivity activity = open();
        View error = activity.findViewById(R.id.network_error_tips_view);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertNull(web(activity).getLastLoadedUrl());

        // Once the network is restored, reload loads the page through jump, with the target
        // encoded at the end.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        activity.findViewById(R.id.network_error_reload).performClick();
        idle();
        assertEquals(View.GONE, error.getVisibility());
        assertTrue(web(activity).getLastLoadedUrl().endsWith("&to=" + URLEncoder.encode("https://portal.example/my/income/detail", "utf-8")));

        // Clearing the login user makes reload show the error view again, so reload needs both a
        // network and a signed-in user.
        WJLoginHelper.getInstance().setUser(null, null);
        activity.findViewById(R.id.network_error_reload).performClick();
        idle();
        assertEquals(View.VISIBLE, error.getVisibility());
    }

    /** Open-app links go to the router (des=home finishes), tel: dials, app schemes open outside. */
    @Test
    public void pageLinksLeaveThePage() {
        Navigater.gotoWebViewActivity(app(), "https://portal.example/my/college", "WEBVIEW_JDLEARN", false);
        WebViewActivity activity = open();
        WebViewClient client = web(activity).getWebViewClient();
        WebView webView = webView(activity);

        // tel: links are handled (true) and start a dial intent.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:4006561155"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(app()).getNextStartedActivity().getAction());
        // openapp.jddoctor links carry a JSON params value. With des m, the url-decoded url opens
        // in a new browser page with the given title.
        assertTrue(client.shouldOverrideUrlLoading(webView, "openapp.jddoctor://virtual?params="
                + "{\"des\":\"m\",\"url\":\"https%3A%2F%2Fportal.example%2Fmy%2FserviceList\",\"title\":\"服务条款\"}"));
        WebDesc next = nextPage();
        assertEquals("https://portal.example/my/serviceList", next.getUrl());
        assertEquals("服务条款", next.getTitle());
        // Other app schemes are handed to the system as a view intent with the same data.
        assertTrue(client.shouldOverrideUrlLoading(webView, "jdhospital://inquiry/detail?id=7"));
        Intent outside = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("jdhospital://inquiry/detail?id=7", outside.getDataString());
        // An ordinary https link returns false, so the WebView loads it itself and the page stays
        // open.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://portal.example/my/college/2"));
        assertFalse(activity.isFinishing());

        // des home finishes the page.
        assertTrue(client.shouldOverrideUrlLoading(webView, "openapp.jddoctor://virtual?params={\"des\":\"home\"}"));
        assertTrue(activity.isFinishing());
    }

    /** The sign-in page goes back to its returnurl on the page's own site (signed in again), or closes; the safe check answers 63. */
    @Test
    public void loginPageReturnsAndSafeCheckAnswers() throws Exception {
        Navigater.gotoWebViewActivity(app(), "https://portal.example/my/accountcenter", "WEBVIEW_ZHANGHAOANQUAN");
        WebViewActivity activity = open();
        WebViewClient client = web(activity).getWebViewClient();
        String back = "https://portal.example/my/accountcenter/phone";

        // A sign-in URL whose returnurl is on the page's own site is intercepted. After idle() the
        // page replaces its location with a fresh jump to the returnurl through a javascript: URL,
        // and it stays open.
        assertTrue(client.shouldOverrideUrlLoading(webView(activity),
                "https://login.example/login?appid=1&returnurl=" + URLEncoder.encode(back, "utf-8")));
        idle();
        String loaded = web(activity).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("javascript:window.location.replace('" + doctor.gateway().url() + "/jump?wjmpkey="));
        assertTrue(loaded, loaded.endsWith("&to=" + URLEncoder.encode(back, "utf-8") + "')"));
        assertFalse(activity.isFinishing());

        // The safe-check scheme with status true sets RISK_HANDLED_RESULT as the activity result
        // and finishes the page.
        client.shouldOverrideUrlLoading(webView(activity),
                "jdlogin.safecheck.jdmobile://communication?typelogin_in=wjlogin&status=true&safe_token=tk-1");
        idle();
        assertEquals(WebViewActivity.RISK_HANDLED_RESULT, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        Navigater.gotoWebViewActivity(app(), "https://portal.example/my/accountcenter", "WEBVIEW_ZHANGHAOANQUAN");
        WebViewActivity other = open();
        // A sign-in URL without a returnurl is intercepted and only closes the page.
        assertTrue(web(other).getWebViewClient().shouldOverrideUrlLoading(webView(other), "https://login.example/login?appid=1"));
        assertTrue(other.isFinishing());

        // A returnurl on another site is not opened with the bridge: the page closes instead.
        Navigater.gotoWebViewActivity(app(), "https://portal.example/my/accountcenter", "WEBVIEW_ZHANGHAOANQUAN");
        WebViewActivity third = open();
        // Kept to show that nothing new is loaded after the off-site returnurl.
        String shown = web(third).getLastLoadedUrl();
        assertTrue(web(third).getWebViewClient().shouldOverrideUrlLoading(webView(third),
                "https://login.example/login?appid=1&returnurl=" + URLEncoder.encode("https://elsewhere.example/page", "utf-8")));
        idle();
        assertEquals(shown, web(third).getLastLoadedUrl());
        assertTrue(third.isFinishing());
    }

    /** The income page's menu opens its detail, whose menu opens help; close goes on to the target. */
    @Test
    public void menusOpenTheirPages() {
        // Opens the page straight from a WebDesc; the income URL gets menu items of its own.
        WebViewActivity.to(app(), new WebDesc("https://portal.example/my/income", "我的收入", false));
        WebViewActivity income = open();
        // "说明" opens the statement page. "明细" opens the detail page, whose own menu carries "帮助".
        clickMenu(income, "说明");
        assertEquals("https://portal.example/my/income/statement", nextPage().getUrl());
        clickMenu(income, "明细");
        WebViewActivity detail = open();
        assertEquals("https://portal.example/my/income/detail",
                ((WebDesc) detail.getIntent().getSerializableExtra("mWebDesc")).getUrl());
        clickMenu(detail, "帮助");
        assertTrue(nextPage().getUrl().startsWith("https://chat.example/chat/index.action"));

        // With share on and a target activity name set, the page's "关闭" item finishes it and then
        // starts the target activity.
        WebDesc notice = new WebDesc("https://portal.example/notice/88", "通知", false);
        notice.setShare(true);
        notice.setTargetActivityName(LaputaMainActivity.class.getName());
        WebViewActivity.to(app(), notice);
        WebViewActivity page = open();
        clickMenu(page, "关闭");
        assertTrue(page.isFinishing());
        assertEquals(LaputaMainActivity.class.getName(),
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The agreement menu mails the agreement to a checked address; the reply shows as a toast. */
    @Test
    public void agreementIsMailedToCheckedAddress() throws Exception {
        Navigater.gotoLoginAgreement(app());
        WebViewActivity activity = open();
        JsonArray mailed = doctor.gateway().store().getAsJsonArray("agreementEmails");

        // An address that fails the check sends nothing, and the same dialog stays open so the
        // address can be corrected and submitted again.
        MaterialDialog dialog = askForAgreement(activity, "zhang.ming@mail");
        idle();
        assertEquals(0, mailed.size());
        ((EditText) dialog.getCustomView().findViewById(R.id.input_et)).setText("zhang.ming@mail.example.com");
        dialog.getCustomView().findViewById(R.id.positive).performClick();
        idle();
        // A valid address is posted to the gateway, the success toast shows and the dialog closes.
        assertEquals("zhang.ming@mail.example.com", mailed.get(0).getAsJsonObject().get("emailAddress").getAsString());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        // The email path now fails, and the failure message comes back as the toast text.
        doctor.gateway().onPath(EMAIL_PATH, call -> {
            throw new GatewayServer.Fail(5001, "邮件服务繁忙，请稍后再试");
        });
        askForAgreement(activity, "li.hua@mail.example.com");
        idle();
        assertEquals("邮件服务繁忙，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the agreement dialog from its menu item, types the address, presses the positive
     * button and returns the dialog for further input.
     */
    private static MaterialDialog askForAgreement(WebViewActivity activity, String address) {
        clickMenu(activity, "下载协议");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getCustomView().findViewById(R.id.input_et)).setText(address);
        dialog.getCustomView().findViewById(R.id.positive).performClick();
        return dialog;
    }

    /** The page's file input gets the picked or photographed file; a cancel gives nothing. */
    @Test
    public void fileInputGetsPickedOrPhotographedFile() {
        Navigater.gotoWebViewActivity(app(), "https://portal.example/my/certificate", "WEBVIEW_CERT", false);
        WebViewActivity activity = open();
        WebChromeClient chrome = web(activity).getWebChromeClient();
        ShadowActivity shadow = shadowOf(activity);
        // A one-slot array lets the callback lambda store the last array the page received, so
        // each step can read what was delivered.
        Uri[][] answer = new Uri[1][];
        ValueCallback<Uri[]> page = uris -> answer[0] = uris;

        // Without capture the activity starts a chooser for result, and the data URI it returns
        // reaches the callback as the only element.
        chrome.onShowFileChooser(webView(activity), page, chooser(false));
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        shadow.receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/12")));
        assertEquals("content://media/external/images/media/12", answer[0][0].toString());

        // Camera permission, mounted storage and a resolvable capture activity are set up before
        // capture mode is tried.
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        chrome.onShowFileChooser(webView(activity), page, chooser(true));
        ShadowActivity.IntentForResult photo = shadow.getNextStartedActivityForResult();
        // The photo goes to a URI from the app's file provider. On RESULT_OK with no data, the
        // callback gets a file URI inside dh_files.
        Uri output = photo.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.jd.hospital.weicai.provider", output.getAuthority());
        shadow.receiveResult(photo.intent, Activity.RESULT_OK, null);
        assertEquals("file", answer[0][0].getScheme());
        assertTrue(answer[0][0].getPath(), answer[0][0].getPath().contains("/dh_files/"));

        // A cancelled capture delivers null to the callback.
        chrome.onShowFileChooser(webView(activity), page, chooser(true));
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(answer[0]);
    }

    /**
     * Minimal chooser parameters for an image input where only capture varies. createIntent
     * returns null, so the intent checked above comes from the activity.
     */
    private static WebChromeClient.FileChooserParams chooser(boolean capture) {
        return new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return capture; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        };
    }
}
