/*
 * Tests the sharing features of WebViewActivity. Navigater.gotoWebViewToShare starts the activity
 * through the application, and open() builds WebViewActivity from that captured intent. The share
 * panel is the application's latest PopupWindow. The web view's shadow supplies the loaded URL,
 * the WebViewClient and the JavaScript interface named dh. With no WeChat app on the device, every
 * WeChat choice ends in a toast.
 */
package com.jd.dh.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.jd.dh.R;
import com.jd.dh.app.Navigater;
import com.jd.dh.app.SignedInDoctor;
import com.jd.dh.app.login.web.DHJSBridge;
import com.jd.dh.app.login.web.WebViewActivity;
import com.jd.dh.app.login.web.WxSharedData;
import com.jd.dh.common.user.UserHelper;
import com.jd.dh.common.user.bean.DocInfoEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;


/** The share panel of the in-app browser (no WeChat app on this device). */
@RunWith(RobolectricTestRunner.class)
public class BaseSharableActivityTest {

    @Rule
    public final SignedInDoctor doctor = new SignedInDoctor();
    private final Application app = RuntimeEnvironment.getApplication();

    private WebViewActivity open() {
        // Must follow a gotoWebViewToShare call; otherwise there is no started intent to build
        // from.
        return Robolectric.buildActivity(WebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static ShadowWebView web(WebViewActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webview));
    }

    private PopupWindow panel() {
        // Looked up again on each call, so after the panel is dismissed the same window reports
        // that it is not showing.
        return shadowOf(app).getLatestPopupWindow();
    }

    @Test
    public void sharePanelOffersWeChatAndCopiesLink() {
        String link = "https://portal.example/article/3021";
        Navigater.gotoWebViewToShare(app, link, "高血压用药指南", true,
                new WxSharedData(link, "高血压用药指南", "三分钟看懂降压药", null));
        WebViewActivity activity = open();
        // The share button is present because gotoWebViewToShare was passed true.
        activity.getToolbar().findViewById(R.id.iv_share_more).performClick();
        assertTrue(panel().isShowing());
        panel().getContentView().findViewById(R.id.share_panel_wx_friend).performClick();
        assertFalse(panel().isShowing());
        // Choosing WeChat friends dismisses the panel before showing the missing-app toast.
        assertEquals(app.getString(R.string.no_support_weixin), ShadowToast.getTextOfLatestToast());

        activity.onSharePanelCopyLink(link);
        assertEquals(link, ((ClipboardManager) app.getSystemService(ClipboardManager.class))
                .getPrimaryClip().getItemAt(0).getText().toString());

        // The override is called directly with a null WebView; a share link naming two channels
        // produces a platform chooser dialog, and its title and content stay percent-encoded while
        // shareUrl is raw.
        web(activity).getWebViewClient().shouldOverrideUrlLoading(null, "openapp.jddoctor://virtual?params="
                + "{\"des\":\"share\",\"channel\":\"Wxfriends,Wxmoments\",\"title\":\"%E9%99%8D%E5%8E%8B\","
                + "\"content\":\"%E6%8C%87%E5%8D%97\",\"shareUrl\":\"" + link + "\"}");
        ShadowLooper.idleMainLooper();
        AlertDialog platforms = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("微信好友", platforms.getListView().getAdapter().getItem(0));
        shadowOf(platforms).clickOnItem(0);
        // Picking the first platform shows the not-installed toast instead of sharing.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void annualReportSharesScreenshotAndTellsThePage() {
        DocInfoEntity doctor = new DocInfoEntity();
        // This platformId must appear as doctorId on the report URL, which the loaded URL carries
        // URL-encoded in its to= parameter.
        doctor.platformId = 2087716;
        UserHelper.setDoctorInfo(doctor);
        Navigater.gotoWebViewToShare(app, "https://portal.example/annual/report", "年度报告", true, null);
        WebViewActivity activity = open();
        ShadowLooper.idleMainLooper();
        assertTrue(web(activity).getLastLoadedUrl().contains("&to="
                + URLEncoder.encode("https://portal.example/annual/report?doctorId=2087716", StandardCharsets.UTF_8)));
        // The annual report page has no toolbar share button even though the share flag was true;
        // sharing starts from the page through the JavaScript bridge instead.
        assertNull(activity.getToolbar().findViewById(R.id.iv_share_more));

        ((DHJSBridge) web(activity).getJavascriptInterface("dh")).shareDoctorAnnualReport();
        // Advances the main looper clock by 600 ms so that delayed tasks run; a plain idle would
        // not run work scheduled for later, and the panel only appears after this.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(panel().isShowing());
        panel().getContentView().findViewById(R.id.share_panel_cancel).performClick();
        // Cancelling the panel tells the page through a javascript: URL loaded into the web view.
        assertEquals("javascript:nativeScreenShotFinish()", web(activity).getLastLoadedUrl());
    }
}
