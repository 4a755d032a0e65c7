/*
 * Tests that open-app links handed to BerlinOpenApp reach their targets: a web page with filled-in
 * URL, a main-activity tab, a live-video bundle, logout after a confirmation dialog, and finishing
 * the current activity. Each link goes through open(), which idles and returns the next activity
 * the application started, or null when the link opened only a dialog or a toast. The
 * certification test writes the doctor's qualification status into the rule's gateway store with
 * auditStatus. It relies on a qualified result being cached, so that later changes in the store no
 * longer matter.
 */
package com.jd.dh.app.router;

import static com.jd.dh.app.SignedInDoctor.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.jd.dh.R;
import com.jd.dh.app.LaputaMainActivity;
import com.jd.dh.app.SignedInDoctor;
import com.jd.dh.app.login.web.WebDesc;
import com.jd.dh.app.login.web.WebViewActivity;
import com.jd.dh.app.ui.inquiry.activity.ManageReplyGroupsActivity;
import com.jd.dh.common.utils.UserUtils;
import com.jd.health.berlinlib.tool.openapp.BerlinOpenApp;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Open-app links reach their targets; the certification gate. */
@RunWith(RobolectricTestRunner.class)
public class RouterDispatcherTest {

    @Rule
    public final SignedInDoctor doctor = new SignedInDoctor();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * The params JSON is appended without encoding; the result is null when the link started
     * nothing through the application.
     */
    private Intent open(String params) throws InterruptedException {
        BerlinOpenApp.getInstance().openApp(app, "openapp.jddoctor://virtual?params=" + params);
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private void auditStatus(int qualificationStatus) {
        // Gson's add replaces a member of the same name, so each call overwrites the previous
        // doctorStatus.
        doctor.gateway().store().add("doctorStatus", JsonParser.parseString("{\"qualificationStatus\":" + qualificationStatus + "}"));
    }

    @Test
    public void linksReachWebPageTabLiveVideoLogoutAndFinish() throws Exception {
        // A running main activity is needed for the finishcurrent link to have something to
        // finish; the starts it made during setup are cleared so that open() sees only what the
        // links start.
        LaputaMainActivity main = Robolectric.buildActivity(LaputaMainActivity.class).setup().get();
        idle();
        shadowOf(app).clearNextStartedActivities();

        // The url parameter is percent-encoded; the asserted result shows it decoded, with its two
        // placeholders filled as 100231 and 1.
        Intent web = open("{\"des\":\"m\",\"title\":\"名片\",\"url\":\"https%3A%2F%2Fh5.example%2Fcard%3Fdoc%3D%7B%7BdoctorId%7D%7D%26auth%3D%7B%7BhasAuth%7D%7D\"}");
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        WebDesc desc = (WebDesc) web.getSerializableExtra("mWebDesc");
        assertEquals("https://h5.example/card?doc=100231&auth=1", desc.getUrl());
        assertEquals("名片", desc.getTitle());

        Intent tab = open("{\"des\":\"patientmanagement\"}");
        assertEquals(LaputaMainActivity.class.getName(), tab.getComponent().getClassName());
        assertEquals("patient", tab.getStringExtra(LaputaMainActivity.KEY_TAB_ID));

        Intent live = open("{\"des\":\"livevideodetail\",\"channelId\":\"c8\",\"videoPoolId\":\"v9\",\"shareUrl\":\"https://live.example/8\",\"channel\":\"Wxfriends\",\"title\":\"心衰\"}");
        assertEquals("jingdong://bundle-polyv/PolyvLoginActivity", live.getDataString());
        assertEquals("c8", live.getStringExtra("key_channel_id"));
        assertEquals("v9", live.getStringExtra("key_video_id"));
        assertEquals("openapp.jddoctor://virtual?params={\"des\":\"share\",\"category\":\"jump\",\"channel\":\"Wxfriends\",\"shareUrl\":\"https://live.example/8\",\"title\":\"心衰\"}",
                live.getStringExtra("key_share_url"));
        // The live-video link started exactly one activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Logout starts nothing until the dialog is confirmed; clicking OK opens the login bundle
        // and clears the login state.
        assertNull(open("{\"des\":\"logout\"}"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.app_title_inquiry_exit_logout),
                ((TextView) dialog.findViewById(R.id.layout_dialog_content)).getText().toString());
        dialog.findViewById(R.id.layout_dialog_ok).performClick();
        assertEquals("jingdong://bundle-login/AccountActivity", shadowOf(app).getNextStartedActivity().getDataString());
        assertFalse(UserUtils.isLogin());

        // This finishes the main activity built at the start of the test.
        open("{\"des\":\"finishcurrent\"}");
        assertTrue(main.isFinishing());
    }

    @Test
    public void certificationGateSendsUnqualifiedDoctorsToRegister() throws Exception {
        String quickReply = "{\"des\":\"quickreply\",\"checkCertificationor\":true}";
        // Status 0 leads to registration, status 1 only shows a toast, and status 4 lets the
        // quick-reply screen open.
        auditStatus(0);
        assertEquals("jingdong://bundle-personal/DoctorRegisterActivity", open(quickReply).getDataString());

        auditStatus(1);
        assertNull(open(quickReply));
        assertEquals("此功能通过资质认证后使用", ShadowToast.getTextOfLatestToast());

        auditStatus(4);
        assertEquals(ManageReplyGroupsActivity.class.getName(), open(quickReply).getComponent().getClassName());
        // Now qualified in the cache: opens without asking the gateway again.
        auditStatus(0);
        assertEquals(ManageReplyGroupsActivity.class.getName(), open(quickReply).getComponent().getClassName());
    }
}
