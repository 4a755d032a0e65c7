/*
 * Exercises the prescription screens with Robolectric against the signed-in rule's gateway store:
 * drug search, the drug line screen, the prescription editor, the prescription list and the
 * headless PrescriptionManager. Tests start a screen through the app's own launcher, catch the
 * intent on the host with getNextStartedActivity and build the target activity from it. Results go
 * back with receiveResult. The rx and line helpers read the store's rxList, so tests can check
 * what a screen saved and plant lines another screen would have added. idleUntil pumps until
 * asynchronous loads have filled the views.
 */
package com.jd.dh.app.ui.prescription;

import static com.jd.dh.app.SignedInDoctor.idle;
import static com.jd.dh.app.SignedInDoctor.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.Gson;
import com.jd.dh.R;
import com.jd.dh.app.api.prescription.RpEntity;
import com.jd.dh.app.login.web.WebDesc;
import com.jd.dh.app.login.web.WebViewActivity;
import com.jd.dh.app.Bean.Patient;
import com.jd.dh.app.Navigater;
import com.jd.dh.app.SignedInDoctor;
import com.google.android.material.tabs.TabLayout;
import com.jd.dh.app.ui.prescription.activity.PrescriptionEditActivity;
import com.jd.dh.app.ui.prescription.common.PrescriptionManager;
import com.jd.dh.app.ui.prescription.activity.PrescriptionManageActivity;
import com.jd.dh.app.ui.prescription.fragment.SinglePrescriptionListFragment;
import com.jd.dh.app.ui.prescription.activity.RpDetailActivity;
import com.jd.dh.app.ui.prescription.activity.SearchRpActivity;
import com.jd.dh.app.ui.prescription.activity.SearchRxActivity;
import com.jd.dh.app.ui.view.RpItemCustomRelativeLayout;
import com.jd.dh.common.user.UserHelper;
import com.jd.dh.common.user.bean.DocInfoEntity;

import java.util.Arrays;
import java.util.HashMap;


import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Prescriptions: drug search, drug line, prescription editor and list, against the gateway
 * stand-in's store (gateway/rx.json).
 */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionTest {

    @Rule
    public final SignedInDoctor doctor = new SignedInDoctor();
    /**
     * A bare activity that acts only as the launcher whose started intents the tests capture and
     * to which results are returned.
     */
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        // This local shadows the rule field inside setUp; its department is expected later as the
        // last part of the editor's header line.
        DocInfoEntity doctor = new DocInfoEntity();
        doctor.titleId = 3;
        doctor.firstDepartmentName = "内科";
        UserHelper.setDoctorInfo(doctor);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Joins each child's text with single spaces and trims the end, so two chips give "A B"; every
     * child must be a TextView or the cast throws.
     */
    private static String texts(ViewGroup group) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.append(((TextView) group.getChildAt(i)).getText()).append(' ');
        }
        return texts.toString().trim();
    }

    @Test
    public void drugSearchShowsRecommendationsAndOpensThePickedDrug() throws Exception {
        // The launch carries rxId 70001, a diagnosis and the ids of drugs already on the
        // prescription, here only 20001.
        Navigater.searchRp(host, 70001, "急性上呼吸道感染", 3, Arrays.asList(20001L));
        SearchRpActivity search = Robolectric.buildActivity(SearchRpActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ViewGroup chips = search.findViewById(R.id.recommend_list);
        // Recommendation chips arrive from an asynchronous call, so the test waits for at least
        // one before reading them.
        idleUntil(() -> chips.getChildCount() > 0);
        assertEquals("布洛芬缓释胶囊 氯雷他定片", texts(chips));
        assertEquals(View.VISIBLE, search.findViewById(R.id.recommend_view).getVisibility());

        ((SearchView) search.findViewById(R.id.searchView)).setQuery("头孢", false);
        RecyclerView list = search.findViewById(R.id.search_list);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // Measuring and laying out the list at 1080 by 2000 makes it bind its rows; without that,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("世福素 头孢克肟分散片", ((TextView) row.findViewById(R.id.item_search_rp_name)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_rx_label).getVisibility());
        row.performClick();

        // Picking the drug should open the line screen for medicine 20004, with rxId as a string
        // and FORWARD_RESULT set so the line screen's result reaches the search's caller, and the
        // search itself finishes.
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(RpDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(20004L, detail.getLongExtra("medicineId", 0));
        assertEquals("70001", detail.getStringExtra("rxId"));
        assertTrue((detail.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        assertTrue(search.isFinishing());
    }

    @Test
    public void drugSearchRefusesADrugAlreadyInThePrescription() throws Exception {
        // The diagnosis is null, and clicking the first chip runs a search that is expected to
        // hide the recommendation block.
        Navigater.searchRp(host, 70001, null, 3, Arrays.asList(20001L));
        SearchRpActivity search = Robolectric.buildActivity(SearchRpActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ViewGroup chips = search.findViewById(R.id.recommend_list);
        idleUntil(() -> chips.getChildCount() > 0);
        chips.getChildAt(0).performClick();
        RecyclerView list = search.findViewById(R.id.search_list);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, search.findViewById(R.id.recommend_view).getVisibility());
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("阿莫西林", false);
        // A plain idle is used because the result count is 1 both before and after this query, so
        // idleUntil on the count could not tell the two apart.
        idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("阿莫仙 阿莫西林胶囊", ((TextView) row.findViewById(R.id.item_search_rp_name)).getText().toString());
        // Picking drug 20001, which the launch marked as already present, should only show a
        // toast: nothing starts and the search stays open.
        row.performClick();
        assertEquals("该药品已被添加，请选择其他药品", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        assertFalse(search.isFinishing());
    }

    /**
     * Linear scan of the store's rxList by rxId; it returns null when nothing matches, so line()
     * on a missing prescription throws NullPointerException.
     */
    private JsonObject rx(long rxId) {
        for (JsonElement rx : doctor.gateway().store().getAsJsonArray("rxList")) {
            if (rx.getAsJsonObject().get("rxId").getAsLong() == rxId) {
                return rx.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Returns the first line with this drugId, or null; tests use null to show that a line was
     * deleted.
     */
    private JsonObject line(long rxId, long drugId) {
        for (JsonElement line : rx(rxId).getAsJsonArray("rxItemDTOS")) {
            if (line.getAsJsonObject().get("drugId").getAsLong() == drugId) {
                return line.getAsJsonObject();
            }
        }
        return null;
    }

    /** The shown view under root whose text is exactly this, or null. */
    private static TextView button(View root, String text) {
        // Skipping hidden views means a label inside a hidden block is never returned. The walk is
        // depth-first, so the first match in child order wins.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = button(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void drugLineAddsTheLoadedDrugToThePrescription() throws Exception {
        // Opens the line screen for a new line of drug 20004 on rx 70001; the name fills
        // asynchronously, so the wait ends only once the drug has loaded.
        RpDetailActivity.toRpDetailActivity(host, 20004, 70001);
        RpDetailActivity detail = Robolectric.buildActivity(RpDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        TextView name = detail.findViewById(R.id.rp_detail_name);
        idleUntil(() -> name.getText().length() > 0);
        assertEquals("头孢克肟分散片", name.getText().toString());
        assertEquals("规格：0.1g*6片", ((TextView) detail.findViewById(R.id.rp_detail_type)).getText().toString());
        assertEquals("片", ((TextView) detail.findViewById(R.id.rp_detail_use_unit)).getText().toString());
        // The loaded drug is expected to preselect one frequency option and to keep submit
        // disabled until amounts and days are filled.
        assertTrue(((RadioButton) button(detail.findViewById(R.id.rp_detail_frequency_table), "一日两次")).isChecked());
        Button submit = detail.findViewById(R.id.rp_detail_add_or_update);
        assertFalse(submit.isEnabled());

        ((EditText) detail.findViewById(R.id.rp_detail_use_pack_unit)).setText("2");
        ((EditText) detail.findViewById(R.id.rp_detail_use_use_unit)).setText("1");
        ((EditText) detail.findViewById(R.id.rp_detail_use_days)).setText("3");
        // Choosing the other-path option shows a free-text box, and only once it is filled does
        // the test expect submit to turn on.
        button(detail.findViewById(R.id.rp_detail_path_table), "其他").performClick();
        ((EditText) detail.findViewById(R.id.rp_detail_path_other_et)).setText("温水送服");
        assertTrue(submit.isEnabled());
        submit.performClick();
        // Saving is asynchronous and ends with the screen finishing, so the store is read only
        // after finishing.
        idleUntil(detail::isFinishing);

        assertEquals(android.app.Activity.RESULT_OK, shadowOf(detail).getResultCode());
        JsonObject line = line(70001, 20004);
        assertEquals(2, line.get("drugAmount").getAsInt());
        assertEquals("1", line.get("perDosage").getAsString());
        assertEquals(3, line.get("days").getAsInt());
        assertEquals("温水送服", line.get("usageMethod").getAsString());
        // Usage and frequency were not touched here, so these expected values come from what the
        // screen loaded.
        assertEquals("饭后", line.get("drugUsage").getAsString());
        assertEquals("一日两次", line.get("frequency").getAsString());
    }

    private static String webUrl(Intent intent) {
        // Asserts the target is the web screen first, so a wrong launch fails with a clear class
        // mismatch before the extra is cast.
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return ((WebDesc) intent.getSerializableExtra("mWebDesc")).getUrl();
    }

    private void submitExpecting(RpDetailActivity detail, String pack, String dose, String toast) {
        // Clearing toasts first means an expected null proves this click showed no toast at all.
        ShadowToast.reset();
        ((EditText) detail.findViewById(R.id.rp_detail_use_pack_unit)).setText(pack);
        ((EditText) detail.findViewById(R.id.rp_detail_use_use_unit)).setText(dose);
        detail.findViewById(R.id.rp_detail_add_or_update).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drugLineEditsAGivenLineAndChecksItsValues() throws Exception {
        // The line is rebuilt from the store through Gson and given a frequency the test expects
        // to appear in the other-frequency box rather than as a radio choice.
        RpEntity rp = new Gson().fromJson(line(70004, 20002), RpEntity.class);
        rp.frequency = "每晚一次";
        Navigater.gotoRpDetailActivityForResult(host, rp, rp.rxId, 1);
        RpDetailActivity detail = Robolectric.buildActivity(RpDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("布洛芬缓释胶囊", ((TextView) detail.findViewById(R.id.rp_detail_name)).getText().toString());
        assertEquals("1", ((EditText) detail.findViewById(R.id.rp_detail_use_pack_unit)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rp_detail_frequency_other).getVisibility());
        assertEquals("每晚一次", ((EditText) detail.findViewById(R.id.rp_detail_frequency_other_et)).getText().toString());

        // Back on a line screen is expected to open a confirm dialog instead of finishing;
        // dismissing it keeps the screen open for the next steps.
        detail.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(detail.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();

        // The instructions menu item is expected to open a web page addressed by the drug id
        // 20002.
        detail.getToolbar().getMenu().findItem(R.id.menu_rx_introduce).getActionView().performClick();
        assertEquals("https://drug.example/instructions/20002", webUrl(shadowOf(detail).getNextStartedActivity()));

        // Each call changes one input: a pack of 0 fails the count check, a dose of 0 fails the
        // dose check, "." fails parsing, and 1 with dose 3 passes with no toast.
        submitExpecting(detail, "0", "1", "药品数量须大于0");
        submitExpecting(detail, "1", "0", "单次用量须大于0");
        submitExpecting(detail, "1", ".", "请输入正确的单次用量");
        submitExpecting(detail, "1", "3", null);
        idleUntil(detail::isFinishing);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(detail).getResultCode());
        JsonObject line = line(70004, 20002);
        assertEquals("3", line.get("perDosage").getAsString());
        assertEquals("每晚一次", line.get("frequency").getAsString());
        // With a single dose of 3 the saved line is expected to carry rxOpinion true.
        assertTrue("over the drug's largest single dose", line.get("rxOpinion").getAsBoolean());
    }

    /**
     * Waits only for the rows container to have any child, which may be the add row alone, so
     * callers that need drug lines wait again.
     */
    private PrescriptionEditActivity editor(Intent intent) throws Exception {
        PrescriptionEditActivity editor = Robolectric.buildActivity(PrescriptionEditActivity.class, intent)
                .setup().get();
        LinearLayout rows = editor.findViewById(R.id.prescription_detail_rp_container);
        idleUntil(() -> rows.getChildCount() > 0);
        return editor;
    }

    /**
     * The reopen flag with an existing rxId puts the editor on that prescription instead of
     * creating a new one.
     */
    private PrescriptionEditActivity reopen(long rxId) throws Exception {
        return editor(new Intent(host, PrescriptionEditActivity.class)
                .putExtra(PrescriptionEditActivity.REQ_PARAM_REOPEN, true)
                .putExtra(PrescriptionEditActivity.REQ_PARAM_RX_ID, rxId));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void editorCreatesThePrescriptionAddsADrugAndSubmitsToPreview() throws Exception {
        Patient patient = new Patient();
        patient.id = 3001;
        patient.name = "李华";
        patient.gender = 1;
        patient.age = 35;
        // A patient, diagnosis id 88001 and the has-diagnosis flag make the editor create a
        // prescription, expected in the store as rx 70101 with status 1.
        PrescriptionEditActivity editor = editor(new Intent(host, PrescriptionEditActivity.class)
                .putExtra(PrescriptionEditActivity.REQ_PARAM_PATIENT, patient)
                .putExtra(PrescriptionEditActivity.REQ_PARAM_DIAG_ID, 88001L)
                .putExtra(PrescriptionEditActivity.REQ_PARAM_RX_HAS_DIAG, 1));
        assertEquals(1, rx(70101).get("rxStatus").getAsInt());
        assertEquals("李华 男 35岁 内科", text(editor, R.id.prescription_detail_top_name) + " "
                + text(editor, R.id.prescription_detail_top_name_sex_age) + " " + text(editor, R.id.prescription_detail_top_type));
        assertEquals("急性上呼吸道感染", text(editor, R.id.presciption_detail_diag));
        assertTrue(editor.findViewById(R.id.tv_top_tips_content).isShown());
        assertEquals(editor.getString(R.string.app_rp_drug_to_complete_tip), text(editor, R.id.tv_top_tips_content));
        LinearLayout rows = editor.findViewById(R.id.prescription_detail_rp_container);
        // A new prescription is expected to show only the add row and the tip asking to complete
        // the drugs.
        assertEquals("only the add row", 1, rows.getChildCount());

        // The add row should launch the drug search for the new rx 70101, passing the diagnosis
        // text on.
        rows.getChildAt(0).findViewById(R.id.rp_item_empty).performClick();
        Intent search = shadowOf(editor).getNextStartedActivity();
        assertEquals(SearchRpActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(70101L, search.getLongExtra(SearchRpActivity.REQ_PARAM_RX_ID, 0));
        assertEquals("急性上呼吸道感染", search.getStringExtra(SearchRpActivity.REQ_PARAM_DIAGNOSIS));
        // the drug search and the drug line add a line, and the line screen's OK comes back
        rx(70101).getAsJsonArray("rxItemDTOS").add(line(70001, 20001).deepCopy());
        // The planted copy stands for the line the search and line screens would add; the OK
        // result makes the editor reload, giving one drug row plus the add row.
        shadowOf(editor).receiveResult(search, android.app.Activity.RESULT_OK, null);
        idleUntil(() -> rows.getChildCount() == 2);
        assertEquals("阿莫西林胶囊", text((RpItemCustomRelativeLayout) rows.getChildAt(0), R.id.rp_item_name));

        Button post = editor.findViewById(R.id.presciption_detail_bottom_post_btn);
        assertTrue(post.isEnabled());
        post.performClick();
        Intent preview = shadowOf(editor).getNextStartedActivity();
        // Submitting should open a preview page whose URL query carries the diagnosis id and
        // isPreview=1; the preview's OK result then closes the editor.
        assertTrue(webUrl(preview), webUrl(preview).contains("&diagId=88001&isPreview=1"));
        // the preview page's confirm comes back to the editor, which closes
        shadowOf(editor).receiveResult(preview, android.app.Activity.RESULT_OK, null);
        assertTrue(editor.isFinishing());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void editorReopensDeletesAfterConfirmAndKeepsToTheDrugLimit() throws Exception {
        PrescriptionEditActivity editor = reopen(70004);
        LinearLayout rows = editor.findViewById(R.id.prescription_detail_rp_container);
        // Reopening rx 70004 is expected to show its two lines plus the add row, because the limit
        // is three, and to mark the remark as required.
        assertEquals("two lines and the add row (limit 3)", 3, rows.getChildCount());
        assertEquals("补充说明（必填）", text(editor, R.id.prescription_detail_shuoming_tips));

        rows.getChildAt(1).findViewById(R.id.rp_item_edit_btn).performClick();
        Intent edit = shadowOf(editor).getNextStartedActivity();
        assertEquals(20002L, ((RpEntity) edit.getSerializableExtra("rpEntity")).drugId);
        // The edit intent carries rxId "70101", so the test expects a reopened prescription to be
        // worked on under that id rather than 70004.
        assertEquals("70101", edit.getStringExtra("rxId"));

        // Deletion needs the dialog's positive button; afterwards drug 20004 is gone from rx 70101
        // and the remark tip is expected to turn optional.
        rows.getChildAt(0).findViewById(R.id.rp_item_del_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        idleUntil(() -> rows.getChildCount() == 2);
        assertNull(line(70101, 20004));
        assertEquals("布洛芬缓释胶囊", text(rows.getChildAt(0), R.id.rp_item_name));
        assertEquals("补充说明（选填）", text(editor, R.id.prescription_detail_shuoming_tips));

        // Adding two store lines brings the count to three, the limit, so after the reload the add
        // row is expected to disappear.
        JsonArray lines = rx(70101).getAsJsonArray("rxItemDTOS");
        lines.add(line(70001, 20001).deepCopy());
        lines.add(line(70003, 20003).deepCopy());
        shadowOf(editor).receiveResult(edit, android.app.Activity.RESULT_OK, null);
        idleUntil(() -> rows.getChildCount() == 3);
        assertEquals("three lines, no add row", "氯雷他定片", text(rows.getChildAt(2), R.id.rp_item_name));
    }

    @Test
    public void editorRefusesToSubmitIncompleteOrUnexplainedLines() throws Exception {
        // Rx 70001 has an incomplete line, expected to show a warning label on row 1, and
        // submitting is refused with a toast.
        PrescriptionEditActivity incomplete = reopen(70001);
        LinearLayout rows = incomplete.findViewById(R.id.prescription_detail_rp_container);
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.rp_label_warn).getVisibility());
        incomplete.findViewById(R.id.presciption_detail_bottom_post_btn).performClick();
        assertEquals("请添加药品并补充完整用药信息", ShadowToast.getTextOfLatestToast());

        // Rx 70004 with an emptied remark is refused for an overdose without explanation; neither
        // refusal starts any screen.
        PrescriptionEditActivity overdose = reopen(70004);
        ((EditText) overdose.findViewById(R.id.prescription_detail_remark_et)).setText("");
        overdose.findViewById(R.id.presciption_detail_bottom_post_btn).performClick();
        assertEquals("处方中有药品超量，请填写补充说明", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(incomplete).getNextStartedActivity());
        assertNull(shadowOf(overdose).getNextStartedActivity());
    }

    /**
     * Matches the fragment's "position" argument against a status value, not a tab index: tab 2
     * holds status 4. A fragment with no arguments would throw.
     */
    private static SinglePrescriptionListFragment page(PrescriptionManageActivity list, int status) {
        for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("position") == status) {
                return (SinglePrescriptionListFragment) fragment;
            }
        }
        return null;
    }

    /** The patients of the rows the page shows, top to bottom. */
    private static String patients(SinglePrescriptionListFragment page) {
        // An empty string while the page or its list is not ready lets idleUntil conditions keep
        // waiting instead of throwing.
        if (page == null || page.recyclerView == null) {
            return "";
        }
        RecyclerView list = page.recyclerView;
        // An exact 20000-pixel height lays out every row at once, so all rows are counted, not
        // only those a real screen would show.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.prescription_item_name_sex_age);
            if (name != null) {
                // Keeps the first space-separated word of the name-sex-age text, so "王芳 女 30岁"
                // gives "王芳"; rows without that view are skipped.
                names.append(name.getText().toString().split(" ")[0]).append(' ');
            }
        }
        return names.toString().trim();
    }

    @Test
    public void listShowsEachStatusAndOpensAPrescriptionOrTheSearch() throws Exception {
        PrescriptionManageActivity list = Robolectric.buildActivity(PrescriptionManageActivity.class,
                new Intent(host, PrescriptionManageActivity.class)).setup().get();
        idleUntil(() -> !patients(page(list, 0)).isEmpty());
        TabLayout tabs = list.findViewById(R.id.tablayout);
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        assertEquals("王芳 赵强 李华 王芳", patients(page(list, 0)));
        // The first row is expected to be rx 70002, in review, and its goto button opens a web
        // page whose URL holds that rxId.
        View first = page(list, 0).recyclerView.getChildAt(0);
        assertEquals("审核中", text(first, R.id.prescription_item_state));
        first.findViewById(R.id.prescription_item_goto).performClick();
        assertTrue(webUrl(shadowOf(list).getNextStartedActivity()).contains("&rxId=70002&"));

        tabs.getTabAt(2).select();
        idleUntil(() -> !patients(page(list, 4)).isEmpty());
        assertEquals("未通过", tabs.getTabAt(2).getText().toString());
        assertEquals("李华", patients(page(list, 4)));

        Menu menu = list.getToolbar().getMenu();
        ((MenuBuilder) menu).performItemAction(menu.getItem(0), 0);
        Intent searchIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(SearchRxActivity.class.getName(), searchIntent.getComponent().getClassName());
        SearchRxActivity search = Robolectric.buildActivity(SearchRxActivity.class, searchIntent).setup().get();
        ((SearchView) search.findViewById(R.id.searchView)).setQuery("王芳", false);
        RecyclerView found = search.findViewById(R.id.search_list);
        idleUntil(() -> found.getAdapter().getItemCount() == 2);
    }

    @Test
    public void listLoadsTheNextPageAtTheEnd() throws Exception {
        JsonArray all = doctor.gateway().store().getAsJsonArray("rxList");
        // Adds 20 copies of rx 70005 with ids 71000 to 71019 and creation times one day apart, so
        // patient 0 is the newest and patient 19 the oldest.
        for (int i = 0; i < 20; i++) {
            JsonObject older = rx(70005).deepCopy();
            older.addProperty("rxId", 71000 + i);
            older.addProperty("patientName", "患者" + i);
            older.addProperty("createdTime", String.format("2024-03-%02d 08:00", 28 - i));
            all.add(older);
        }
        PrescriptionManageActivity list = Robolectric.buildActivity(PrescriptionManageActivity.class,
                new Intent(host, PrescriptionManageActivity.class)).setup().get();
        // Four stored rows plus twenty copies make 24 names, and ending on patients 18 and 19
        // shows the oldest rows arrived once the next page was loaded.
        idleUntil(() -> patients(page(list, 0)).split(" ").length == 24);
        assertTrue(patients(page(list, 0)).endsWith("患者18 患者19"));
    }

    @Test
    public void headlessHelperStartsSearchAndEditAndTellsTheListenerOnSuccess() throws Exception {
        int[] succeeded = {0};
        // addRp should launch the drug search for rx 70001; a cancelled result must leave the
        // counter at 0.
        PrescriptionManager.getInstance().addRp(host, 70001, "急性上呼吸道感染", 3, () -> succeeded[0]++);
        ShadowLooper.idleMainLooper();
        Intent search = shadowOf(host).getNextStartedActivity();
        assertEquals(SearchRpActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(70001L, search.getLongExtra(SearchRpActivity.REQ_PARAM_RX_ID, 0));
        shadowOf(host).receiveResult(search, android.app.Activity.RESULT_CANCELED, null);
        assertEquals("a cancel is not reported", 0, succeeded[0]);

        HashMap<String, Object> map = new HashMap<>();
        map.put("rxId", 70001L);
        map.put("drugId", 20001L);
        map.put("drugName", "阿莫西林胶囊");
        // editRp builds the line from the map and launches the line screen with rxId as a string;
        // one OK result raises the counter to exactly 1.
        PrescriptionManager.getInstance().editRp(host, map, () -> succeeded[0]++);
        ShadowLooper.idleMainLooper();
        Intent edit = shadowOf(host).getNextStartedActivity();
        assertEquals("阿莫西林胶囊", ((RpEntity) edit.getSerializableExtra("rpEntity")).drugName);
        assertEquals("70001", edit.getStringExtra("rxId"));
        shadowOf(host).receiveResult(edit, android.app.Activity.RESULT_OK, null);
        assertEquals(1, succeeded[0]);
    }
}
