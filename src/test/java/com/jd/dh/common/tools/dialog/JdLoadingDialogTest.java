package com.jd.dh.common.tools.dialog;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A request's loading dialog shows at once and the static dismiss closes it from anywhere. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JdLoadingDialogTest {

    @Test
    public void showThenDismissFromElsewhere() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();

        new JdLoadingDialog.Builder(fm).message("请稍等...").build().show();
        DialogFragment shown = (DialogFragment) fm.findFragmentByTag("JdLoadingDialog");
        assertTrue(shown.getDialog().isShowing());

        JdLoadingDialog.Companion.dismiss();
        ShadowLooper.idleMainLooper();
        assertNull(fm.findFragmentByTag("JdLoadingDialog"));
        // Nothing is showing now; a second dismiss does nothing.
        JdLoadingDialog.Companion.dismiss();
    }
}
