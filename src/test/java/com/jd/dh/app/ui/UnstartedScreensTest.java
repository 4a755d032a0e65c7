/*
 * Opens three screens straight from intents under the signed-in-doctor rule and checks the text
 * each one shows. The texts helper flattens every shown TextView into one pipe-separated string,
 * and the assertions look for ordered pieces of that string. The patient tab's host is built only
 * after the doctor record from the gateway store has been put into UserHelper. The prescription
 * pair is linked by taking the intent PatientInfo records on its next-step action and building
 * AddDrug from that intent.
 */
package com.jd.dh.app.ui;

import static com.jd.dh.app.SignedInDoctor.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jd.dh.R;
import com.jd.dh.app.SignedInDoctor;
import com.jd.dh.app.ui.inquiry.PatientInfo;
import com.jd.dh.app.ui.inquiry.fragment.RecentConversationListFragment;
import com.jd.dh.app.ui.patient.fragment.InquireManagerFragment;
import com.jd.dh.app.ui.prescription.AddDrug;
import com.jd.dh.common.user.UserHelper;
import com.jd.dh.common.user.bean.DocInfoEntity;
import com.jd.dh.common.widget.CenterTitleToolbar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;


/** Screens nothing in the bundle starts, opened by intent as their own starters build it. */
@RunWith(RobolectricTestRunner.class)
public class UnstartedScreensTest {

    @Rule
    public final SignedInDoctor doctor = new SignedInDoctor();

    /**
     * Walks the tree depth-first, parent before children, so the pieces follow view order. Each
     * shown TextView adds its text plus '|', which means an empty but shown TextView leaves a lone
     * '|'.
     */
    private static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        // isShown is false when this view or any of its ancestors is not visible, so hidden tabs
        // and GONE views add nothing.
        if (view instanceof TextView && view.isShown()) {
            texts.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    @Test
    public void unstartedScreensOpenByIntent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        // The recent-conversation tabs in the plain single-fragment host: its mock first page.
        Activity single = Robolectric.buildActivity(SingleFragmentActivity.class, SingleFragmentActivity
                .toMyFragment(app, R.string.app_main_tab_inquiry, RecentConversationListFragment.class, null)).setup().get();
        // Advances the main looper by three seconds so that posts delayed during setup run before
        // the page is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("问诊", ((CenterTitleToolbar) single.findViewById(R.id.base_toolbar)).getTitle().toString());
        View root = single.findViewById(R.id.content_layout);
        // The flattened text is also the failure message, so a failed check prints the whole page.
        assertTrue(texts(root), texts(root).contains("问诊|待接诊|...|进行中|87|已结束|5|"));
        assertTrue(texts(root), texts(root).contains("王病人0|"));

        // The old patient tab in the white-bar host: the signed-in doctor's shortcuts and patients
        // from the gateway (the doctor's info is kept as the app's doctor-info fetch keeps it).
        UserHelper.setDoctorInfo(new Gson().fromJson(doctor.gateway().store().get("doctor"), DocInfoEntity.class));
        Activity white = Robolectric.buildActivity(SingleWhiteBarFragmentActivity.class, SingleWhiteBarFragmentActivity
                .toMyFragment(app, R.string.app_main_tab_patient, InquireManagerFragment.class, null,
                        R.menu.income_detail_topright)).setup().get();
        View page = white.getWindow().getDecorView();
        // Reads the page only after both the shortcut label and the patient name are present,
        // because both arrive after setup.
        idleUntil(() -> texts(page).contains("随访计划") && texts(page).contains("刘强"));
        String shown = texts(page);
        assertEquals("患者", ((CenterTitleToolbar) white.findViewById(R.id.base_toolbar)).getTitle().toString());
        assertTrue(shown, shown.contains("帮助|")); // the caller's menu
        assertTrue(shown, shown.contains("张明|"));
        // The "||" comes from an empty TextView that is shown between the visit label and the
        // message count.
        assertTrue(shown, shown.contains("刘强  男  45岁|高血压|复诊||[2条]|医生，降压药需要饭后吃吗？|"));
        assertTrue(shown, shown.contains("随访计划|"));

        // The prototype prescription steps: patient info, then "下一步" opens AddDrug.
        PatientInfo info = Robolectric.buildActivity(PatientInfo.class, new Intent(app, PatientInfo.class)).setup().get();
        // Fires the menu item the way a tap would. Robolectric records the resulting start instead
        // of launching it, so the intent is taken back and AddDrug is built from it by hand.
        info.getToolbar().getMenu().performIdentifierAction(R.id.btn_next, 0);
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(AddDrug.class.getName(), next.getComponent().getClassName());
        Activity addDrug = Robolectric.buildActivity(AddDrug.class, next).setup().get();
        assertTrue(texts(addDrug.getWindow().getDecorView()).contains("添加药品|"));
    }
}
