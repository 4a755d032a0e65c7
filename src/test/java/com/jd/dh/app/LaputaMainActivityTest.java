/*
 * Drives LaputaMainActivity under Robolectric with a signed-in doctor. The first test checks the
 * transparent status bar, the stored login flag, push binding, the upgrade check log and the home
 * tab fragment. It then switches to the patient tab through an intent extra and shows that Back
 * opens an exit dialog whose OK finishes the activity. The second test launches signed out with
 * tab-position extras to check the inquiry deep link. On a new intent it checks that the message
 * centre page opens and that an open-app link routes back to the patient tab.
 */
package com.jd.dh.app;

import static com.jd.dh.app.SignedInDoctor.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jd.dh.R;
import com.jd.dh.app.ui.patient.fragment.NewInquireManagerFragment;
import com.jd.dh.common.tools.persist.JdPersist;
import com.jd.health.laputa.platform.ui.activity.LaputaActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import jd.wjlogin_sdk.common.WJLoginHelper;

/** The main tabs, the intents they take, and Back. */
@RunWith(RobolectricTestRunner.class)
public class LaputaMainActivityTest {

    @Rule
    public final SignedInDoctor doctor = new SignedInDoctor();

    /**
     * True when any line logged under the tag has exactly this message. The match is exact, so a
     * changed wording in the log fails the test.
     */
    private static boolean logged(String tag, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tabsFromThePageConfigPatientTabByIntentAndBackConfirmsExit() throws Exception {
        // The mixed-case pin is logged in lower case by the push binding and unchanged by the
        // upgrade check, as the two log assertions below show.
        WJLoginHelper.getInstance().setUser("Doctor_Zhang", "a2-session-key");
        ActivityController<LaputaMainActivity> controller = Robolectric.buildActivity(LaputaMainActivity.class).setup();
        LaputaMainActivity activity = controller.get();
        idle();
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        assertTrue(JdPersist.getBoolean("hasLogin", false));
        assertTrue(logged("MixPushManager", "bound client id doctor_zhang"));
        assertTrue(logged("JDUpgrade", "upgrade check for user Doctor_Zhang: no upgrade server, nothing to remind"));
        // Tab fragments are found by the tag "laputa_tab_" followed by the tab id, here "home" and
        // later "patient".
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("laputa_tab_home") instanceof LaputaFloorFragment);

        // A new intent with KEY_TAB_ID "patient" switches the tab within the same activity, so no
        // activity is started for it.
        controller.newIntent(new Intent(activity, LaputaMainActivity.class).putExtra(LaputaMainActivity.KEY_TAB_ID, "patient"));
        idle();
        Fragment patient = activity.getSupportFragmentManager().findFragmentByTag("laputa_tab_patient");
        assertTrue(patient instanceof NewInquireManagerFragment);
        // The patient tab receives its page id and its identification as fragment arguments.
        assertEquals("dhPatientPage", patient.getArguments().getString("pageId"));
        assertEquals("patient", patient.getArguments().getString("customPageIdentification"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onBackPressed();
        // The main looper is run so that everything Back queued has happened before the latest
        // dialog is looked up.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.app_title_inquiry_exit_app),
                ((TextView) dialog.findViewById(R.id.layout_dialog_content)).getText().toString());
        // The activity stays open while the dialog shows and finishes only after the dialog's OK
        // is clicked.
        assertFalse(activity.isFinishing());
        dialog.findViewById(R.id.layout_dialog_ok).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void intentsDeepLinkTheInquiryOpenTheMessageCentreAndOpenAppLinks() throws Exception {
        // An empty pin with a null key counts as signed out here, so no push binding is logged.
        WJLoginHelper.getInstance().setUser("", null);
        // KEY_TAB_POS 1 is passed on to the inquiry deep link. The message tab position 1 in the
        // same launch starts no further activity, as the null check below shows.
        Intent launch = new Intent().putExtra("KEY_TAB_POS", 1).putExtra(LaputaMainActivity.MESSAGE_KEY_TAB_POS, 1);
        ActivityController<LaputaMainActivity> controller = Robolectric.buildActivity(LaputaMainActivity.class, launch).setup();
        LaputaMainActivity activity = controller.get();
        assertTrue(ShadowLog.getLogsForTag("MixPushManager").stream().noneMatch(item -> item.msg.startsWith("bound")));
        Intent inquiry = shadowOf(activity).getNextStartedActivity();
        assertEquals("jingdong://bundle-inquiry/InquirePageActivity", inquiry.getDataString());
        assertEquals(1, inquiry.getIntExtra("KEY_TAB_POS", -1));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // On this new intent, message tab position 0 opens the message centre page. The open-app
        // link with des "patientmanagement" restarts this activity on the patient tab.
        controller.newIntent(new Intent().putExtra(LaputaMainActivity.MESSAGE_KEY_TAB_POS, 0)
                .putExtra(LaputaMainActivity.KEY_OPEN_APP, "openapp.jddoctor://virtual?params={\"des\":\"patientmanagement\"}"));
        Intent patientTab = shadowOf(activity).getNextStartedActivity(); // the latest start first
        assertEquals(LaputaMainActivity.class.getName(), patientTab.getComponent().getClassName());
        assertEquals("patient", patientTab.getStringExtra(LaputaMainActivity.KEY_TAB_ID));
        Intent messageCentre = shadowOf(activity).getNextStartedActivity();
        assertEquals(LaputaActivity.class.getName(), messageCentre.getComponent().getClassName());
        // The message centre is a LaputaActivity opened with a fixed page id as its extra.
        assertEquals("a554cdb000b34ae983d474f9464c4b27", messageCentre.getStringExtra(LaputaActivity.EXTRA_PAGE_ID));
    }
}
