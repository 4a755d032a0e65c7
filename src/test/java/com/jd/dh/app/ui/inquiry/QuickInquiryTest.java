/*
 * Covers the quick-inquiry list and detail screens against the gateway store's quickInquiryOrders
 * array and dispatchSwitch object. order returns the live JsonObject of an entry, so a test can
 * change an order's state before a screen loads it or between two polls. The polling test replaces
 * and restores the orders member and advances the main looper five seconds at a time, which walks
 * the list through its empty, error and loaded tips. Detail screens are built from the intents
 * that the list or Navigater records, so they run on the extras the app itself creates.
 */
package com.jd.dh.app.ui.inquiry;

import static com.jd.dh.app.SignedInDoctor.idleUntil;
import static com.jd.dh.app.ui.inquiry.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jd.dh.R;
import com.jd.dh.app.Navigater;
import com.jd.dh.app.SignedInDoctor;
import com.jd.dh.app.login.web.WebDesc;
import com.jd.dh.app.login.web.WebViewActivity;
import com.jd.dh.app.ui.certify.DepartmentChooseActivity;
import com.jd.dh.app.ui.certify.entity.TransferTreatmentBaseConfig;
import com.jd.dh.app.ui.inquiry.activity.QuickInquiryDetailActivity;
import com.jd.dh.app.ui.inquiry.activity.QuickInquiryListActivity;
import com.jd.dh.app.utils.PreferencesUtils;
import com.weltetia.common.widget.shadow.widget.JDShadowSwitch;


import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Quick-inquiry orders: the list (guide, polling, dispatch switch, info page) and an order's
 * detail with its receive / skip / transfer actions, against the gateway stand-in's store.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickInquiryTest {

    @Rule
    public final SignedInDoctor doctor = new SignedInDoctor();
    /**
     * Robolectric's application, used both as the context for the preference write and for the
     * intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private QuickInquiryListActivity openList(boolean guideSeen) {
        // Written before the activity is built, because the screen reads the flag during setup;
        // false makes the guide dialog show first.
        PreferencesUtils.putBoolean(app, "KEY_SHOW_QUICK_INQUIRY_GUIDE_20190531", guideSeen);
        return Robolectric.buildActivity(QuickInquiryListActivity.class,
                new Intent(app, QuickInquiryListActivity.class)).setup().get();
    }

    /**
     * The view under id must be a TextView, or the cast throws.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private JsonObject order(long diagId) {
        for (JsonElement order : doctor.gateway().store().getAsJsonArray("quickInquiryOrders")) {
            if (order.getAsJsonObject().get("diagId").getAsLong() == diagId) {
                return order.getAsJsonObject();
            }
        }
        // Returns null when no order has that diagId.
        return null;
    }

    @Test
    public void ordersAreListedAfterTheGuideWithTheDispatchSwitchAndTheInfoPage() throws Exception {
        QuickInquiryListActivity activity = openList(false);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        // While the guide is open the list stays empty; the orders load only after it is closed.
        assertEquals(0, list.getAdapter().getItemCount());
        guide.findViewById(R.id.tv_close).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("为您刷新了3条问诊", text(activity.getWindow().getDecorView(), R.id.tv_top_tips_content));
        View first = row(list, 0);
        assertEquals("李明", text(first, R.id.tv_name));
        assertEquals("男", text(first, R.id.tv_gender));
        assertEquals("病情描述：咳嗽三天，伴低烧37.8度，夜间咳嗽加重。", text(first, R.id.tv_desc));
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_emergency).getVisibility());
        assertEquals("首诊", text(first, R.id.tv_label));

        // The dispatch-switch frame becomes visible separately from the list, so it gets its own
        // wait.
        idleUntil(() -> activity.findViewById(R.id.ll_top_switch_frame).getVisibility() == View.VISIBLE);
        JDShadowSwitch dispatch = activity.findViewById(R.id.sw_receive_order);
        assertFalse(dispatch.isChecked());
        dispatch.performClick();
        JsonObject switchState = doctor.gateway().store().getAsJsonObject("dispatchSwitch");
        // Waits until the store records assignStatus true and the switch is enabled again, so the
        // checked state is read after the request.
        idleUntil(() -> switchState.get("assignStatus").getAsBoolean() && dispatch.isEnabled());
        assertTrue(dispatch.isChecked());

        ViewGroup toolbar = activity.getToolbar();
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The exact-class comparison picks plain ImageView children only, which leaves out
            // subclasses such as ImageButton.
            if (toolbar.getChildAt(i).getClass() == ImageView.class) {
                toolbar.getChildAt(i).performClick();
            }
        }
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(Navigater.URL_QUICK_INQUIRY_GUIDE_INFO, ((WebDesc) info.getSerializableExtra("mWebDesc")).getUrl());

        // The first row's tap starts the detail with diagId 50001 passed as param_diag_id.
        first.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuickInquiryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(50001L, detail.getLongExtra("param_diag_id", 0));
    }

    @Test
    public void theListPollsEvery5SecondsWhileItIsEmptyOrFailing() throws Exception {
        JsonArray orders = doctor.gateway().store().getAsJsonArray("quickInquiryOrders");
        // With every order marked received, nothing is waiting, and the list shows the empty-state
        // refresh tip.
        for (JsonElement order : orders) {
            order.getAsJsonObject().addProperty("state", "received");
        }
        QuickInquiryListActivity activity = openList(true);
        TextView tips = activity.findViewById(R.id.tv_error_tips);
        idleUntil(() -> "暂无待接诊的问诊，正在为您刷新".equals(tips.getText().toString()));

        // Adding under the same key replaces the orders array with an empty object. The next poll
        // then ends in the network-error tip.
        doctor.gateway().store().add("quickInquiryOrders", new JsonObject());
        // Advancing five seconds fires the next poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        idleUntil(() -> "网络异常，请检查网络后重试".equals(tips.getText().toString()));

        // Putting the saved array back restores the orders. Setting the second one to waiting
        // again lets the next poll fill the list and hide the error frame.
        doctor.gateway().store().add("quickInquiryOrders", orders);
        orders.get(1).getAsJsonObject().addProperty("state", "waiting");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("王芳", text(row(list, 0), R.id.tv_name));
        assertEquals(View.GONE, activity.findViewById(R.id.fl_error_frame).getVisibility());
    }

    @Test
    public void receivingAnOrderFinishesTheDetailAndReloadsTheList() throws Exception {
        QuickInquiryListActivity listScreen = openList(true);
        RecyclerView list = listScreen.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter().getItemCount() == 4);
        // The row tap only records the start; the detail is built from that intent.
        row(list, 0).performClick();
        QuickInquiryDetailActivity detail = Robolectric.buildActivity(QuickInquiryDetailActivity.class,
                shadowOf(listScreen).getNextStartedActivity()).setup().get();
        View screen = detail.getWindow().getDecorView();
        // The detail loads after setup, so the patient fields are read only once the name arrives.
        idleUntil(() -> "李明".equals(text(screen, R.id.tv_patient_name)));
        assertEquals("男", text(screen, R.id.tv_patient_gender));
        assertEquals("32岁", text(screen, R.id.tv_patient_age));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.picturesRecycler).getVisibility());

        // Receiving marks 50001 received in the store and finishes the detail. The list then
        // reloads with three rows, 王芳 first.
        detail.findViewById(R.id.actionInquire).performClick();
        idleUntil(detail::isFinishing);
        assertEquals("received", order(50001).get("state").getAsString());
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("王芳", text(row(list, 0), R.id.tv_name));
    }

    private QuickInquiryDetailActivity openDetail(long diagId) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The detail opens through Navigater so its extras are the ones the app sends.
        Navigater.gotoQuickInquiryDetail(host, diagId);
        return Robolectric.buildActivity(QuickInquiryDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void anOrderCanBeTransferredOrSkipped() throws Exception {
        QuickInquiryDetailActivity detail = openDetail(50002);
        View bottom = detail.findViewById(R.id.ll_bottom);
        idleUntil(() -> bottom.getVisibility() == View.VISIBLE);

        detail.findViewById(R.id.actionTransfer).performClick();
        Intent transfer = shadowOf(detail).getNextStartedActivity();
        assertEquals(DepartmentChooseActivity.class.getName(), transfer.getComponent().getClassName());
        Object config = transfer.getSerializableExtra("req_base_config");
        assertTrue(config instanceof TransferTreatmentBaseConfig);
        // The serialized config is turned into a JSON tree to read its orderId. Order 50002
        // carries order id 70002.
        assertEquals(70002L, new Gson().toJsonTree(config).getAsJsonObject().get("orderId").getAsLong());

        // clickMenuItem returns true when the skip item was handled. The skip still waits for the
        // dialog's positive button.
        assertTrue(shadowOf(detail).clickMenuItem(R.id.tv_action_skip));
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        idleUntil(detail::isFinishing);
        assertEquals("skipped", order(50002).get("state").getAsString());
    }

    @Test
    public void anOrderNoLongerWaitingShowsNoActions() throws Exception {
        // Changing the stored state before opening makes the detail load an order that is not
        // waiting.
        order(50003).addProperty("state", "received");
        QuickInquiryDetailActivity detail = openDetail(50003);
        // Captured right after setup, while the loading dialog is the latest one. The wait then
        // runs until it closes.
        Dialog loading = ShadowDialog.getLatestDialog();
        idleUntil(() -> !loading.isShowing());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals("", text(detail.getWindow().getDecorView(), R.id.tv_patient_name));
        // For a non-waiting order the screen stays open, with no actions and no patient name.
        assertFalse(detail.isFinishing());
    }
}
