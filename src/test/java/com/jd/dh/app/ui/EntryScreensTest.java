package com.jd.dh.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.jd.dh.R;
import com.jd.dh.app.LaputaMainActivity;
import com.jd.dh.app.SignedInDoctor;
import com.jd.dh.app.login.web.WebDesc;
import com.jd.dh.app.login.web.WebViewActivity;
import com.jd.dh.app.ui.inquiry.activity.RXProxyActivity;
import com.jd.dh.app.ui.mine.activity.PolicySetActivity;
import com.jd.dh.common.tools.persist.JdPersist;
import com.jd.dh.common.user.UserHelper;
import com.jd.dh.common.user.bean.DocInfoEntity;
import com.jd.hospital.weicai.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** The entry screens that route and finish: URL scheme, guide, privacy settings, WeChat, prescription proxy. */
@RunWith(RobolectricTestRunner.class)
public class EntryScreensTest {

    @Rule
    public final SignedInDoctor doctor = new SignedInDoctor();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    private static Activity open(Class<? extends Activity> type, Intent intent) {
        // By the time this returns, the activity has been created, started and resumed, so any
        // routing done in those steps has already happened.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The params are URI-encoded so the JSON survives as a query value, and the package restricts
     * resolution to this app.
     */
    private Intent scheme(String path, String params) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("jddoctor://doctor" + path + "?params=" + Uri.encode(params)));
        intent.setPackage(app.getPackageName());
        return intent;
    }

    @Test
    public void urlSchemeOpensWhatTheLinkNamesAndFinishes() {
        // The manifest filter hands jddoctor:// links to the handler.
        Intent im = scheme("/im", "{\"diag_id\":\"300125\",\"diag_stu\":2,\"sid\":\"s-90021\"}");
        assertEquals(UrlSchemeHandlerActivity.class.getName(),
                app.getPackageManager().resolveActivity(im, 0).activityInfo.name);

        Activity handler = open(UrlSchemeHandlerActivity.class, im);
        Intent next = shadowOf(handler).getNextStartedActivity();
        assertEquals(LaputaMainActivity.class.getName(), next.getComponent().getClassName());
        // The explicit default of -9 makes a missing tab extra fail this check.
        assertEquals(1, next.getIntExtra("KEY_TAB_POS", -9)); // diag status 2: the second tab
        assertTrue(handler.isFinishing());

        handler = open(UrlSchemeHandlerActivity.class, scheme("/page", "{\"urlid\":\"mypage\"}"));
        // The urlid selects a main-activity tab by identification: mypage gives user and
        // homepageurl gives home.
        assertEquals("user", shadowOf(handler).getNextStartedActivity().getStringExtra("key_tab_identification"));
        handler = open(UrlSchemeHandlerActivity.class, scheme("/page", "{\"urlid\":\"homepageurl\"}"));
        assertEquals("home", shadowOf(handler).getNextStartedActivity().getStringExtra("key_tab_identification"));
        handler = open(UrlSchemeHandlerActivity.class, scheme("/page", "{\"urlid\":\"inquiryList\"}"));
        // inquiryList sets KEY_TAB_POS to -1, which differs from the -9 default, so the extra is
        // present with that value.
        assertEquals(-1, shadowOf(handler).getNextStartedActivity().getIntExtra("KEY_TAB_POS", -9));
        handler = open(UrlSchemeHandlerActivity.class, scheme("/page", "{\"urlid\":\"incomedetail\"}"));
        WebDesc web = (WebDesc) shadowOf(handler).getNextStartedActivity().getSerializableExtra("mWebDesc");
        // incomedetail maps to a web page rather than a tab.
        assertEquals("https://portal.example/my/income/detail", web.getUrl());

        // Unknown pages and broken params open nothing, and the handler still finishes.
        handler = open(UrlSchemeHandlerActivity.class, scheme("/page", "{\"urlid\":\"nosuchpage\"}"));
        assertNull(shadowOf(handler).getNextStartedActivity());
        // Params that are not JSON also start nothing, and the handler still finishes.
        handler = open(UrlSchemeHandlerActivity.class, scheme("/page", "not json"));
        assertNull(shadowOf(handler).getNextStartedActivity());
        assertTrue(handler.isFinishing());
    }

    @Test
    public void guideLastPageOpensPrivacyOnFirstRunElseLogin() {
        Activity guide = open(UserGuideActivity.class, new Intent(app, UserGuideActivity.class));
        ViewPager pages = guide.findViewById(R.id.vp_splash);
        View button = guide.findViewById(R.id.guide_goto_bt);
        // The guide has three pages, and the button is shown only on the last one.
        assertEquals(3, pages.getAdapter().getCount());
        pages.setCurrentItem(1);
        assertEquals(View.GONE, button.getVisibility());
        pages.setCurrentItem(2);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // The doctor has agreed already (SignedInDoctor): the login bundle opens.
        assertEquals("jingdong://bundle-login/AccountActivity",
                shadowOf(guide).getNextStartedActivity().getDataString());
        assertTrue(guide.isFinishing());

        // JdPersist keeps this flag, so the newly opened guide reads it and sends the doctor to
        // the privacy home instead of the login bundle.
        JdPersist.putBoolean("isFirstAgree", true);
        guide = open(UserGuideActivity.class, new Intent(app, UserGuideActivity.class));
        ((ViewPager) guide.findViewById(R.id.vp_splash)).setCurrentItem(2);
        guide.findViewById(R.id.guide_goto_bt).performClick();
        assertEquals("jingdong://bundle-app/PrivacyHomeActivity",
                shadowOf(guide).getNextStartedActivity().getDataString());
    }

    @Test
    public void privacySettingsRowsOpenTheAppsSystemSettings() {
        Activity policy = open(PolicySetActivity.class, new Intent(app, PolicySetActivity.class));
        // Each of the three rows opens the system app-details settings for this package.
        for (int row : new int[]{R.id.policy_set_camera, R.id.policy_set_audio, R.id.policy_set_photo}) {
            policy.findViewById(row).performClick();
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
            assertEquals("package:" + app.getPackageName(), next.getDataString());
        }
    }

    @Test
    public void weChatShareAnswerIsShownAndTheCallbackCloses() {
        // WeChat answers a share through its SDK's messaging channel, addressed to the callback.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // An errCode of 0 is the WeChat SDK's success code, which produces the success toast.
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        // send() starts the target activity through the application, so the intent is taken from
        // the application's shadow and replayed into a built WXEntryActivity.
        MMessageActV2.send(app, args);
        Intent fromWeChat = shadowOf(app).getNextStartedActivity();

        Activity entry = open(WXEntryActivity.class, fromWeChat);
        assertEquals("微信分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void prescriptionProxyOpensThePageItsTypeNamesAndFinishes() {
        // The docTitle in the page URLs below comes from this doctor info; the later test shows
        // that nothing opens without it.
        UserHelper.setDoctorInfo(new Gson().fromJson(doctor.gateway().store().get("doctor"), DocInfoEntity.class));

        Intent create = new Intent(app, RXProxyActivity.class)
                .putExtra("openRxAuthType", "createPrescription").putExtra("diagId", 300125L)
                .putExtra("patientId", 510023L).putExtra("sid", "s-90021");
        Activity proxy = open(RXProxyActivity.class, create);
        Intent next = shadowOf(proxy).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebDesc web = (WebDesc) next.getSerializableExtra("mWebDesc");
        // The URL is the prescription path plus the type, then docTitle, appId, sid and diagId;
        // the patientId given in the intent does not appear.
        assertEquals("https://rx.vendor.example/doctor-weicai/prescription/createPrescription"
                + "?docTitle=3&appId=1001&sid=s-90021&diagId=300125", web.getUrl());
        assertEquals("开具处方", web.getTitle());
        assertTrue(proxy.isFinishing());

        proxy = open(RXProxyActivity.class, new Intent(app, RXProxyActivity.class)
                .putExtra("openRxAuthType", "prescriptionDetail").putExtra("rxId", 7788L).putExtra("sid", "s-1"));
        web = (WebDesc) shadowOf(proxy).getNextStartedActivity().getSerializableExtra("mWebDesc");
        // For prescriptionDetail, isFromApp=true and rxId follow sid.
        assertTrue(web.getUrl(), web.getUrl().endsWith("prescriptionDetail?docTitle=3&appId=1001&sid=s-1&isFromApp=true&rxId=7788"));

        // Any other type is the old editor page of that name, with the id rxHasDiag chooses.
        proxy = open(RXProxyActivity.class, new Intent(app, RXProxyActivity.class)
                .putExtra("openRxAuthType", "rxEdit").putExtra("rxHasDiag", 0).putExtra("patientId", 510023L).putExtra("sid", "s-2"));
        web = (WebDesc) shadowOf(proxy).getNextStartedActivity().getSerializableExtra("mWebDesc");
        // With rxHasDiag 0, the id used is patientId, and the type goes under a different path
        // from the new-style pages.
        assertEquals("https://rx.vendor.example/prescription/rxEdit?docTitle=3&appId=1001&sid=s-2&patientId=510023", web.getUrl());
    }

    @Test
    public void prescriptionProxyRefusesMissingIdsAndUnknownDoctor() {
        UserHelper.setDoctorInfo(new Gson().fromJson(doctor.gateway().store().get("doctor"), DocInfoEntity.class));
        // A diagnosis-bound editor without a diagId, and a new prescription with neither id.
        for (Intent bad : new Intent[]{
                new Intent(app, RXProxyActivity.class).putExtra("openRxAuthType", "rxEdit").putExtra("rxHasDiag", 1),
                new Intent(app, RXProxyActivity.class).putExtra("openRxAuthType", "createPrescription")}) {
            // Each bad intent starts nothing, shows the parameter-error toast and finishes.
            Activity proxy = open(RXProxyActivity.class, bad);
            assertNull(shadowOf(proxy).getNextStartedActivity());
            assertEquals("参数错误，不能进入", ShadowToast.getTextOfLatestToast());
            assertTrue(proxy.isFinishing());
        }
        // Without the doctor's info (no title for the page), nothing opens either.
        UserHelper.setDoctorInfo(null);
        // The intent has a diagId, yet without doctor info nothing starts and the proxy finishes.
        Activity proxy = open(RXProxyActivity.class, new Intent(app, RXProxyActivity.class)
                .putExtra("openRxAuthType", "createPrescription").putExtra("diagId", 1L));
        assertNull(shadowOf(proxy).getNextStartedActivity());
        assertTrue(proxy.isFinishing());
    }
}
