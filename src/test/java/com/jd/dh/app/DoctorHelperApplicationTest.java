/*
 * Checks that the application holds its setup back until consent. Posting "privacy_shown" on the
 * EventBus changes nothing. Posting "late_init", or calling onCreate with the agreement already
 * stored, builds the request cookie from the signed-in user and registers one more push receiver.
 * The same init registers the home-notify floor view and a route from the virtual open-app link to
 * the policy settings screen. Receiver counts are compared with the count taken before init, so
 * receivers declared in the manifest do not affect the result.
 */
package com.jd.dh.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jd.dh.app.api.DoctorHelperApi;
import com.jd.dh.app.floor.view.JdhdHomeNotifyView;
import com.jd.dh.app.push.JDPushReceiver;
import com.jd.dh.app.ui.mine.activity.PolicySetActivity;
import com.jd.dh.common.AppParam;
import com.jd.dh.common.tools.persist.JdPersist;
import com.jd.health.berlinlib.tool.openapp.BerlinOpenApp;
import com.jd.health.laputa.platform.Laputa;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import de.greenrobot.event.EventBus;
import jd.wjlogin_sdk.common.WJLoginHelper;

/** The consent gate and what init joins. */
@RunWith(RobolectricTestRunner.class)
public class DoctorHelperApplicationTest {

    /** JDPushReceivers registered in the app (the manifest's one counts too). */
    private static int pushReceivers() {
        // Counts with instanceof, so a receiver of a JDPushReceiver subclass is counted too.
        int count = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() instanceof JDPushReceiver) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void initWaitsForLateInitThenJoinsSdksFloorsAndRoutes() {
        DoctorHelperApplication app = (DoctorHelperApplication) RuntimeEnvironment.getApplication();
        int manifestReceivers = pushReceivers();
        // Both are cleared so that the values asserted later come from this init and not from an
        // earlier test.
        DoctorHelperApi.cookiesKey = null;
        DoctorHelperApi.commonParams.clear();
        // The pin contains a space, which the cookie asserted below carries encoded as "+".
        WJLoginHelper.getInstance().setUser("Dr Li", "a2-key");
        assertSame(app, AppParam.application);

        // Showing the privacy screen alone must not init anything: the cookie stays null and no
        // receiver is added.
        EventBus.getDefault().post("privacy_shown");
        assertNull(DoctorHelperApi.cookiesKey);
        assertEquals(manifestReceivers, pushReceivers());

        EventBus.getDefault().post("late_init");
        assertEquals("pin=Dr+Li;wskey=a2-key", DoctorHelperApi.cookiesKey);
        assertEquals("android", DoctorHelperApi.commonParams.get("clientType"));
        assertEquals(manifestReceivers + 1, pushReceivers());
        assertSame(JdhdHomeNotifyView.class, Laputa.getInstance().getMVHelper().getViewClass("JDHD_Floor_HomeNotify"));
        // The virtual link with des "privacysettings" must start exactly one activity, the policy
        // settings screen, as the two checks that follow show.
        BerlinOpenApp.getInstance().openApp(app, "openapp.jddoctor://virtual?params={\"des\":\"privacysettings\"}");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PolicySetActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void storedAgreementInitsAtOnce() {
        int manifestReceivers = pushReceivers();
        DoctorHelperApi.cookiesKey = null;
        WJLoginHelper.getInstance().setUser("doctor_zhang", "a2-key");
        // An isFirstAgree of false counts as consent already given, so onCreate inits at once
        // without waiting for "late_init".
        JdPersist.putBoolean("isFirstAgree", false);
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("pin=doctor_zhang;wskey=a2-key", DoctorHelperApi.cookiesKey);
        assertEquals(manifestReceivers + 1, pushReceivers());
    }
}
