/*
 * Drives the department chooser in pick mode and transfer mode, using the same intent Navigater
 * builds, and also through preselection extras. The helpers click a first-level RadioButton by its
 * label, then a second-level RecyclerView row by its name, and idle after each click so the screen
 * can react. Pick mode is checked through the result code and extras on the activity's shadow.
 * Transfer mode is checked through the confirm button's state, the success dialog and the order
 * entry in the gateway store.
 */
package com.jd.dh.app.ui.certify;

import static com.jd.dh.app.SignedInDoctor.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jd.dh.R;
import com.jd.dh.app.Navigater;
import com.jd.dh.app.SignedInDoctor;
import com.jd.dh.app.ui.certify.entity.DepartmentPickBaseConfig;
import com.jd.dh.app.ui.certify.entity.DepartmentPickConfigFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


/** Department choice: pick mode returns the departments, transfer mode transfers the order. */
@RunWith(RobolectricTestRunner.class)
public class DepartmentChooseActivityTest {

    @Rule
    public final SignedInDoctor doctor = new SignedInDoctor();

    /** Starts the screen with the intent Navigater.gotoDepartmentChooseForResult builds. */
    private static DepartmentChooseActivity start(DepartmentPickBaseConfig config) throws InterruptedException {
        // gotoDepartmentChooseForResult needs a real, set-up activity to start from, so a bare
        // Activity serves as the caller.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Navigater.gotoDepartmentChooseForResult(caller, config, 3);
        // Takes the start the caller recorded, so the chooser runs on exactly the intent and
        // extras Navigater put together.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        DepartmentChooseActivity activity = Robolectric.buildActivity(DepartmentChooseActivity.class, intent).setup().get();
        // Lets work posted during setup run before the caller looks at the department lists.
        idle();
        return activity;
    }

    private static void pick(DepartmentChooseActivity activity, String first, String second) throws InterruptedException {
        pickLevel1(activity, first);
        row(activity, second).performClick();
        idle();
    }

    private static void pickLevel1(DepartmentChooseActivity activity, String first) throws InterruptedException {
        // The radio buttons sit inside the first child of department1, so the loop scans that
        // inner group and not department1 itself.
        ViewGroup radios = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.department1)).getChildAt(0);
        for (int i = 0; i < radios.getChildCount(); i++) {
            // Every button whose label matches is clicked. If none matches, nothing happens here,
            // and the later row lookup is what fails.
            if (first.equals(((RadioButton) radios.getChildAt(i)).getText().toString())) {
                radios.getChildAt(i).performClick();
            }
        }
        idle();
    }

    private static View row(DepartmentChooseActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.department2);
        // Only rows the RecyclerView has laid out are children, so a name the adapter holds but
        // has not bound is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.department2_name)).getText().toString())) {
                return row;
            }
        }
        // Throwing an AssertionError makes a missing row read as a test failure.
        throw new AssertionError("no row " + name);
    }

    @Test
    public void pickModeReturnsTheFourDepartmentExtras() throws Exception {
        DepartmentChooseActivity activity = start(DepartmentPickConfigFactory.createBaseConfig());
        // In pick mode the confirm button is GONE, and a single second-level tap is enough to
        // finish the screen.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_positive).getVisibility());

        pick(activity, "外科", "骨科");

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // Both levels come back as string extras: the 外科 pick yields first id "2" and the 骨科 pick
        // second id "202".
        assertEquals("2", result.getStringExtra("firstDeptId"));
        assertEquals("外科", result.getStringExtra("firstDeptName"));
        assertEquals("202", result.getStringExtra("secondDeptId"));
        assertEquals("骨科", result.getStringExtra("secondDeptName"));
    }

    /** A new first level drops the second-level pick: confirm waits for a new one, which is sent. */
    @Test
    public void transferModeTransfersTheOrderAfterConfirming() throws Exception {
        // 70001 is the order id placed in the transfer config; the store lookup below matches it
        // against orderId.
        DepartmentChooseActivity activity = start(DepartmentPickConfigFactory.createTransferConfig(70001));
        TextView positive = activity.findViewById(R.id.tv_positive);
        assertEquals("确认转诊", positive.getText().toString());
        assertFalse(positive.isEnabled());

        pick(activity, "内科", "呼吸内科");
        // In transfer mode a complete pick only enables confirm; the screen stays open.
        assertFalse(activity.isFinishing());
        assertTrue(positive.isEnabled());
        // Switching the first level drops the earlier second-level pick. Confirm goes disabled
        // again, and the 骨科 row shows no arrow because nothing is selected in it yet.
        pickLevel1(activity, "外科");
        assertFalse(positive.isEnabled());
        assertEquals(View.GONE, row(activity, "骨科").findViewById(R.id.department2_arrow).getVisibility());
        row(activity, "骨科").performClick();
        idle();
        assertTrue(positive.isEnabled());
        positive.performClick();
        idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("转诊成功", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        JsonObject order = null;
        // Keeps the last entry whose orderId is 70001. If no entry matches, order stays null and
        // the next line throws.
        for (JsonElement element : doctor.gateway().store().getAsJsonArray("quickInquiryOrders")) {
            if (element.getAsJsonObject().get("orderId").getAsLong() == 70001) {
                order = element.getAsJsonObject();
            }
        }
        assertEquals("transferred", order.get("state").getAsString());
        assertEquals("202", order.get("transferSecondDepartmentId").getAsString());

        // The transfer is already stored at this point; only the dialog's positive button closes
        // the screen with RESULT_OK.
        dialog.findViewById(R.id.tv_positive).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void departmentExtrasPreselectBothLevels() throws Exception {
        // The intent is built by hand with only the two preselect extras, so no pick or transfer
        // config is present.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DepartmentChooseActivity.class)
                .putExtra("firstDepartmentId", "3").putExtra("secondDepartmentId", "302");
        DepartmentChooseActivity activity = Robolectric.buildActivity(DepartmentChooseActivity.class, intent).setup().get();
        idle();

        ViewGroup radios = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.department1)).getChildAt(0);
        // Index 2 is the third first-level button, the one preselected from id "3". The visible
        // arrow marks the preselected second-level row (id "302").
        assertTrue(((RadioButton) radios.getChildAt(2)).isChecked());
        assertFalse(((RadioButton) radios.getChildAt(0)).isChecked());
        assertEquals(View.VISIBLE, row(activity, "新生儿科").findViewById(R.id.department2_arrow).getVisibility());
        assertEquals(View.GONE, row(activity, "小儿内科").findViewById(R.id.department2_arrow).getVisibility());
    }
}
