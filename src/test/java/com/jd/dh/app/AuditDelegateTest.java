/*
 * Runs the audit check that follows a sign-in against LaputaMainActivity under Robolectric, with
 * the SignedInDoctor rule supplying the gateway and a signed-in doctor. In the first case the
 * gateway answers with an unqualified status, and the test expects the loading dialog closed, a
 * deep link to registration and the "login_for_audit" flag cleared. In the second case the audit
 * is set locally: the test expects first no dialog at all, then a pending-practice audit that
 * reloads the status without opening any page.
 */
package com.jd.dh.app;

import static com.jd.dh.app.SignedInDoctor.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonParser;
import com.jd.dh.common.tools.persist.JdPersist;
import com.jd.dh.common.user.UserHelper;
import com.jd.dh.common.user.bean.HomeDoctorAuditInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/** The audit check the main tabs run after a sign-in. */
@RunWith(RobolectricTestRunner.class)
public class AuditDelegateTest {

    @Rule
    public final SignedInDoctor doctor = new SignedInDoctor();

    @Before
    public void setUp() throws Exception {
        // The flag marks a fresh sign-in. The check turns it false, so every test sets it again
        // before the activity starts.
        JdPersist.putBoolean("login_for_audit", true);
    }

    /**
     * Skips started activities whose intent has no data URI and returns the first one that has
     * one. Returns null once the queue is empty. The loop body is empty because the condition does
     * all the work.
     */
    private static Intent nextDeepLink(LaputaMainActivity activity) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null && intent.getData() == null) {
        }
        return intent;
    }

    @Test
    public void unqualifiedDoctorAfterSignInGoesToRegistration() throws Exception {
        // qualificationStatus 0 in the gateway's doctorStatus answer is the case that routes to
        // registration.
        doctor.gateway().store().add("doctorStatus", JsonParser.parseString("{\"qualificationStatus\":0}"));
        LaputaMainActivity activity = Robolectric.buildActivity(LaputaMainActivity.class).setup().get();
        idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading.isShowing());
        assertEquals("jingdong://bundle-personal/DoctorRegisterActivity", nextDeepLink(activity).getDataString());
        assertFalse(JdPersist.getBoolean("login_for_audit", true));
    }

    @Test
    public void qualifiedDoctorPassesAndPendingPracticeOnlyReloadsTheStatus() throws Exception {
        HomeDoctorAuditInfo audit = new HomeDoctorAuditInfo();
        audit.qualificationStatus = 2;
        UserHelper.setDoctorAudit(audit);
        LaputaMainActivity activity = Robolectric.buildActivity(LaputaMainActivity.class).setup().get();
        idle();
        // With qualificationStatus 2 stored locally, the check shows no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());

        audit.qualificationStatus = 5;
        audit.openRxAttestation = true;
        UserHelper.setDoctorAudit(audit);
        // The flag is set again so the direct handleAudit call below runs the check a second time.
        JdPersist.putBoolean("login_for_audit", true);
        AuditDelegate.handleAudit(activity);
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextDeepLink(activity));
        // The audit object was never given a practiceStatus, so the 2 read here arrived with the
        // reloaded status.
        assertEquals(2, (short) UserHelper.getDoctorAudit().practiceStatus);
    }
}
