/*
 * Opens the main activity on the patient tab and checks what it draws from the "dhPatientPage"
 * entry's hidden floor data in the gateway store. The checks cover the toolbar title, the search
 * box, the function labels and the message header. Tapping search or mass-send should start a web
 * page carrying that floor's URL. The second test first adds a third item to the second hidden
 * floor. It then expects the page to hide the two-function row and show all three items in a grid
 * instead.
 */
package com.jd.dh.app.ui.patient;

import static com.jd.dh.app.SignedInDoctor.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jd.dh.R;
import com.jd.dh.app.LaputaMainActivity;
import com.jd.dh.app.SignedInDoctor;
import com.jd.dh.app.login.web.WebDesc;
import com.jd.dh.common.widget.CenterTitleToolbar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** The main tabs' patient page: the patient tab draws its bars from the page's hidden floors. */
@RunWith(RobolectricTestRunner.class)
public class PatientTabTest {

    @Rule
    public final SignedInDoctor doctor = new SignedInDoctor();

    /**
     * The "key_tab_identification" extra set to "patient" picks the tab at start, and idle lets
     * the page's gateway calls finish before any view is read.
     */
    private LaputaMainActivity openPatientTab() throws InterruptedException {
        LaputaMainActivity activity = Robolectric.buildActivity(LaputaMainActivity.class,
                new Intent().putExtra("key_tab_identification", "patient")).setup().get();
        idle();
        return activity;
    }

    /**
     * Throws ClassCastException if the id is not a TextView and NullPointerException if the id is
     * not in the layout.
     */
    private static String text(LaputaMainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void drawsHiddenFloorsAndOpensTheirPages() throws Exception {
        LaputaMainActivity activity = openPatientTab();

        assertEquals("我的患者", ((CenterTitleToolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("搜索患者姓名/手机号", text(activity, R.id.manager_search_tv));
        assertEquals("患者分组", text(activity, R.id.manager_functions_group_tv));
        assertEquals("群发消息", text(activity, R.id.manager_functions_send_tv));
        assertEquals("患者消息", text(activity, R.id.msg_header));

        activity.findViewById(R.id.manager_search).performClick();
        // getNextStartedActivity removes the intent it returns, so each click is followed by its
        // own read and the second read sees only the mass-send launch.
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://portal.example/patient/search", ((WebDesc) search.getSerializableExtra("mWebDesc")).getUrl());
        activity.findViewById(R.id.manager_functions_send).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://portal.example/patient/massSend", ((WebDesc) send.getSerializableExtra("mWebDesc")).getUrl());
    }

    @Test
    public void moreThanTwoFunctionsGoIntoTheGrid() throws Exception {
        JsonObject page = doctor.gateway().store().getAsJsonObject("laputaPages").getAsJsonObject("dhPatientPage");
        // The store is edited before the activity is built, so the page loads with three items in
        // the second floor instead of two.
        page.getAsJsonArray("hideFloorDataList").get(1).getAsJsonObject().getAsJsonArray("items").add(JsonParser.parseString(
                "{\"name\":\"随访计划\",\"pictureUrl\":\"https://img.example/jddoctor/floor/patient_follow.png\","
                        + "\"url\":\"https://portal.example/patient/followUp\"}"));
        LaputaMainActivity activity = openPatientTab();

        // With three items the single function row is expected to be GONE and the grid's adapter
        // to hold all three.
        assertEquals(View.GONE, activity.findViewById(R.id.manager_functions1).getVisibility());
        RecyclerView grid = activity.findViewById(R.id.manager_functions2_list);
        assertEquals(3, grid.getAdapter().getItemCount());
        // getChildAt(2) needs the grid to have laid out all three rows; clicking the third should
        // start a web page whose WebDesc carries the item's URL and its name as title.
        View third = grid.getChildAt(2);
        assertEquals("随访计划", ((TextView) third.findViewById(R.id.item_home_function_tag)).getText().toString());
        third.performClick();
        WebDesc page3 = (WebDesc) shadowOf(activity).getNextStartedActivity().getSerializableExtra("mWebDesc");
        assertEquals("https://portal.example/patient/followUp", page3.getUrl());
        assertEquals("随访计划", page3.getTitle());
    }
}
