/*
 * Tests the reason screen in end mode, opened through Navigater.finishInquire from a fragment, and
 * in refuse mode, opened from a hand-built intent. The helpers open the screen and wait for the
 * reason rows, then click reasons by their label. After submitting, each test waits for the screen
 * to finish and checks the result code and the reason extra. Where the call succeeds, it also
 * checks the state and reason code stored on the matching entry in the gateway store's
 * openConsultations array. One test calls the repository's end request directly to see which
 * thread its answer arrives on.
 */
package com.jd.dh.app.ui.inquiry;

import static com.jd.dh.app.SignedInDoctor.idleUntil;
import static com.jd.dh.app.ui.inquiry.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jd.dh.R;
import com.jd.dh.app.Navigater;
import com.jd.dh.app.SignedInDoctor;
import com.jd.dh.app.api.Base.ErrorCode;

import jd.cdyjy.inquire.ui.BaseActivityHandleWithReason;
import jd.cdyjy.inquire.ui.request.DiagServiceRepository;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The reason screen that ends (from Navigater.finishInquire) or refuses a consultation.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultationReasonTest {

    @Rule
    public final SignedInDoctor doctor = new SignedInDoctor();

    private BaseActivityHandleWithReason openToEnd(long diagId) throws Exception {
        // finishInquire takes a Fragment, so an empty one is attached to a set-up host with
        // commitNow before the call. The started intent is then recorded on the host.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment consultation = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(consultation, "consultation").commitNow();
        Navigater.finishInquire(consultation, diagId, 1, 1, 7);
        return open(shadowOf(host).getNextStartedActivity());
    }

    private static BaseActivityHandleWithReason open(Intent intent) throws Exception {
        BaseActivityHandleWithReason activity =
                Robolectric.buildActivity(BaseActivityHandleWithReason.class, intent).setup().get();
        // Reason rows are added after setup. Choosing before reasonLayout has a child would find
        // no matching text.
        idleUntil(() -> ((android.view.ViewGroup) activity.findViewById(R.id.reasonLayout)).getChildCount() > 0);
        return activity;
    }

    private static void choose(BaseActivityHandleWithReason activity, String reason) {
        text(activity.findViewById(R.id.reasonLayout), reason).performClick();
    }

    private JsonObject consultation(long diagId) {
        for (JsonElement each : doctor.gateway().store().getAsJsonArray("openConsultations")) {
            if (each.getAsJsonObject().get("diagId").getAsLong() == diagId) {
                return each.getAsJsonObject();
            }
        }
        // Returns null when no open consultation has that diagId.
        return null;
    }

    @Test
    public void anOtherReasonWithTextEndsTheConsultation() throws Exception {
        BaseActivityHandleWithReason activity = openToEnd(60001);
        assertEquals("选择完成问诊原因", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        EditText other = activity.findViewById(R.id.inputOtherReason);
        choose(activity, "其他原因");
        assertEquals(View.VISIBLE, other.getVisibility());
        other.setText("患者已转线下医院就诊");
        activity.findViewById(R.id.title_submit).performClick();
        // The submit request completes asynchronously, so the checks wait until the screen is
        // finishing.
        idleUntil(activity::isFinishing);
        assertEquals(BaseActivityHandleWithReason.HANDLE_SUCCESS, shadowOf(activity).getResultCode());
        assertEquals("患者已转线下医院就诊", shadowOf(activity).getResultIntent().getStringExtra("reason"));
        assertEquals("finished", consultation(60001).get("state").getAsString());
        // Ending with free text under 其他原因 stores reason code 26. The refuse test below stores 15
        // for 非本科室疾病.
        assertEquals(26, consultation(60001).get("endDiagReasonCode").getAsInt());
    }

    @Test
    public void refuseModeSendsTheChosenReasonAndHidesTheTextBox() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActivityHandleWithReason.class);
        // inquiryStatus 0 puts the screen in refuse mode, as the title check below shows. diagId
        // must be a long extra.
        intent.putExtra("inquiryStatus", 0);
        intent.putExtra("diagId", 60002L);
        BaseActivityHandleWithReason activity = open(intent);
        assertEquals("选择拒诊原因", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        choose(activity, "其他原因");
        // Choosing a second reason replaces the first. Because 其他原因 is no longer chosen, the text
        // box goes back to GONE and its text is not sent.
        choose(activity, "非本科室疾病");
        assertEquals(View.GONE, activity.findViewById(R.id.inputOtherReason).getVisibility());
        activity.findViewById(R.id.title_submit).performClick();
        idleUntil(activity::isFinishing);
        assertEquals("非本科室疾病", shadowOf(activity).getResultIntent().getStringExtra("reason"));
        assertEquals("refused", consultation(60002).get("state").getAsString());
        assertEquals(15, consultation(60002).get("endDiagReasonCode").getAsInt());
    }

    @Test
    public void anOrderThatDoesNotExistReturnsHandleFailed() throws Exception {
        // 99999 matches no open consultation, so the end request fails. The failure message comes
        // back as the reason extra with HANDLE_FAILED.
        BaseActivityHandleWithReason activity = openToEnd(99999);
        choose(activity, "已解答患者问题");
        activity.findViewById(R.id.title_submit).performClick();
        idleUntil(activity::isFinishing);
        assertEquals(BaseActivityHandleWithReason.HANDLE_FAILED, shadowOf(activity).getResultCode());
        assertEquals(ErrorCode.DIAG_ORDER_NOT_EXISTS.getMsg(), shadowOf(activity).getResultIntent().getStringExtra("reason"));
    }

    @Test
    public void theDelayedEndAnswerComesOnTheMainThread() throws Exception {
        // A thread-safe list, because the callback may run on a thread other than the test's.
        List<Boolean> onMain = new CopyOnWriteArrayList<>();
        DiagServiceRepository.endDiagnos(15, "", 60001, 11)
                .subscribe(done -> onMain.add(Looper.myLooper() == Looper.getMainLooper()));
        idleUntil(() -> !onMain.isEmpty());
        // True only when the subscriber ran on the main looper.
        assertTrue(onMain.get(0));
    }

    @Test
    public void theOtherTextIsRequiredAndHeldToItsLengthLimit() throws Exception {
        BaseActivityHandleWithReason activity = openToEnd(60001);
        // Submitting with no reason chosen shows a toast. So does choosing 其他原因 with an empty box,
        // and in both cases the screen stays open.
        activity.findViewById(R.id.title_submit).performClick();
        assertEquals("请选择完成诊断原因", ShadowToast.getTextOfLatestToast());
        choose(activity, "其他原因");
        activity.findViewById(R.id.title_submit).performClick();
        assertEquals("请选择完成诊断原因", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        EditText other = activity.findViewById(R.id.inputOtherReason);
        assertEquals("请输入原因（最多200字）", other.getHint().toString());
        StringBuilder text = new StringBuilder();
        // Sets 250 characters and expects 200, so the box cuts long input down instead of refusing
        // it.
        for (int i = 0; i < 250; i++) {
            text.append('长');
        }
        other.setText(text);
        assertEquals(200, other.length());
    }
}
