/*
 * Tests DoctorCardActivity against the rule's gateway data. After setup and idle, the card's text
 * fields hold the loaded values, the WeChat button shows the missing-app toast, and saving the
 * picture writes a PNG into the public DCIM directory once storage permission is granted. The
 * second test asks for the save before the permission is granted, recreates the activity, then
 * delivers the grant. The save still has to go through.
 */
package com.jd.dh.app.ui;

import static com.jd.dh.app.SignedInDoctor.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.TextView;

import com.jd.dh.R;
import com.jd.dh.app.SignedInDoctor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;


/** The doctor's card: loaded from the gateway, shared to WeChat (absent here) or saved. */
@RunWith(RobolectricTestRunner.class)
public class DoctorCardActivityTest {

    @Rule
    public final SignedInDoctor doctor = new SignedInDoctor();

    /**
     * Reads a TextView's current text by id; it fails with a ClassCastException if the id names
     * another kind of view.
     */
    private static String text(DoctorCardActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCardAndSavesItsPicture() throws Exception {
        DoctorCardActivity activity = Robolectric.buildActivity(DoctorCardActivity.class).setup().get();
        // The card data arrives through the gateway, so the idle is needed before the text fields
        // are filled.
        idle();
        assertEquals("张明", text(activity, R.id.doctor_card_name_tv));
        assertEquals("主任医师", text(activity, R.id.doctor_card_profession_tv));
        assertEquals("心血管内科", text(activity, R.id.doctor_card_department));
        assertEquals("从业18年", text(activity, R.id.doctor_card_time_tv));
        assertEquals("感谢关注张明医生", text(activity, R.id.doctor_card_group_name_tv));

        activity.findViewById(R.id.doctor_card_friend_ll).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_support_weixin), ShadowToast.getTextOfLatestToast());

        // Granting first lets the save click proceed without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.doctor_card_local_pic_ll).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Only files named code_image_*.png count; exactly one must exist and it must not be
        // empty.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .listFiles((dir, name) -> name.startsWith("code_image_") && name.endsWith(".png"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void aSaveAskedBeforeTheScreenTurnsIsDoneWhenGranted() throws Exception {
        ActivityController<DoctorCardActivity> card = Robolectric.buildActivity(DoctorCardActivity.class).setup();
        idle();
        // Without the permission, the click asks for it; the request is captured so its code can
        // be replayed after recreation.
        card.get().findViewById(R.id.doctor_card_local_pic_ll).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(card.get()).getLastRequestedPermission();
        // Recreation replaces the activity instance, so the grant is delivered to a new activity
        // that did not make the request.
        card.recreate();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        card.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }
}
