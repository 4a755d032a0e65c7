/*
 * Exercises the home floor page of LaputaMainActivity and the pages it links to. The screen is
 * read by shown text, and the gateway's JSON store is edited to change what the next request
 * returns. setUp waits until a known floor text appears. The tests cover the network warning and
 * doctor info while the home page request fails and then recovers. They also check each floor's
 * data and click targets, the message-centre category list, and the patient list opening a chat.
 * Booking and then cancelling a live flips isBuyMake in the store and reloads the floor.
 */
package com.jd.dh.app.floor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jd.dh.R;
import com.jd.dh.app.LaputaMainActivity;
import com.jd.dh.app.SignedInDoctor;
import com.jd.dh.app.login.web.WebDesc;
import com.jd.dh.common.user.UserHelper;
import com.jd.health.laputa.platform.ui.activity.LaputaActivity;
import com.jd.health.laputa.platform.utils.LaputaJumpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;


/** The home floor page and its floors, the message-centre and patient floors, live bookings. */
@RunWith(RobolectricTestRunner.class)
public class HomeFloorsTest {

    @Rule
    public final SignedInDoctor doctor = new SignedInDoctor();
    /**
     * Kept as a controller so the tests can pause and resume the activity to trigger reloads.
     */
    private ActivityController<LaputaMainActivity> main;

    @Before
    public void setUp() throws Exception {
        main = Robolectric.buildActivity(LaputaMainActivity.class).setup();
        // This floor text appearing is taken as the sign that the home floors have loaded.
        settle(main.get(), () -> find(main.get(), "抢单大厅") != null);
    }

    @Test
    public void theHomePageShowsItsFloorsKeepsTheDoctorInfoAndWarnsWhileItsRequestFails() {
        Activity home = main.get();
        assertNotNull(find(home, "近期预约"));
        // 2087716 is the platformId in the gateway's doctor record, so loading the page stores the
        // doctor info.
        assertEquals(2087716, UserHelper.getDoctorInfo().platformId);
        String warning = home.getString(R.string.tips_top_network_error);
        assertNull(find(home, warning));

        JsonObject pages = doctor.gateway().store().getAsJsonObject("laputaPages");
        // Removing the page from the store makes the next page request fail. The removed object is
        // kept so it can be put back and edited later.
        JsonObject homePage = pages.remove("dhHomePage").getAsJsonObject();
        doctor.gateway().store().getAsJsonObject("doctor").addProperty("platformId", 2087999);
        main.pause().resume();    // the live floor asks for the page again on resume
        settle(home, () -> find(home, warning) != null);
        // While the page request fails, the old floors stay on screen and the doctor info still
        // refreshes to the store's new 2087999.
        assertNotNull("the floors stay", find(home, "抢单大厅"));
        settle(home, () -> UserHelper.getDoctorInfo().platformId == 2087999);

        // Putting the page back and resuming clears the warning.
        pages.add("dhHomePage", homePage);
        main.pause().resume();
        settle(home, () -> find(home, warning) == null);

        String live = "高血压患者的长期用药管理";
        assertNotNull(find(home, live));
        for (JsonElement floor : homePage.getAsJsonArray("floors")) {    // no lives scheduled
            if ("JDHD_Floor_LivePlay".equals(floor.getAsJsonObject().get("type").getAsString())) {
                // Editing homePage changes what the gateway serves, because the add above put this
                // same JsonObject back into the store.
                floor.getAsJsonObject().getAsJsonObject("data").remove("contents");
            }
        }
        main.pause().resume();
        settle(home, () -> find(home, live) == null);
        assertNotNull(find(home, "抢单大厅"));
    }

    @Test
    public void floorsShowTheirDataAndOpenTheirLinks() {
        Activity home = main.get();
        assertNotNull(find(home, "个新订单待抢"));
        // The floor title is drawn in #FF6A00.
        assertEquals(Color.parseColor("#FF6A00"), find(home, "抢单大厅").getCurrentTextColor());
        ((ViewGroup) home.findViewById(R.id.bv_banner)).getChildAt(0).performClick();
        // A click on the banner's first child opens the web screen. webUrl reads the address from
        // the WebDesc extra.
        assertEquals("https://portal.example/activity/chronic-care", webUrl(shadowOf(home).getNextStartedActivity()));
        ((View) find(home, "待回复").getParent()).performClick();
        Intent inquiries = shadowOf(home).getNextStartedActivity();
        assertEquals("jingdong://bundle-inquiry/InquirePageActivity", inquiries.getDataString());
        // The pending-reply cell opens the inquiry page at tab 1.
        assertEquals(1, inquiries.getIntExtra("KEY_TAB_POS", -1));
        ((View) find(home, "好评率").getParent()).performClick();
        assertEquals("https://portal.example/achievement/praise", webUrl(shadowOf(home).getNextStartedActivity()));

        // The message centre is opened directly through LaputaJumpUtils with its page id, then
        // launched by hand from the recorded intent.
        LaputaJumpUtils.openLaputaActivity(home, "a554cdb000b34ae983d474f9464c4b27");
        Activity centre = launch(shadowOf(home).getNextStartedActivity());
        TextView category = find(centre, "系统通知");
        // The category shows a badge of 1 for its one message.
        assertEquals("1", ((TextView) centre.findViewById(R.id.item_msg_center_badge)).getText().toString());
        ((View) category.getParent()).performClick();
        Activity list = launch(shadowOf(centre).getNextStartedActivity());
        assertNotNull(find(list, "电子签名已生效"));
        assertNull("only the category's messages", find(list, "新的问诊"));
        ((View) find(list, "执业资质审核通过").getParent().getParent()).performClick();
        assertEquals("https://portal.example/cert/result", webUrl(shadowOf(list).getNextStartedActivity()));

        // selectFragment switches to the patient tab within the same activity, so the home window
        // is searched for the patient row.
        main.get().selectFragment("patient");
        // The patient row joins name, sex and age, separated by two spaces.
        settle(home, () -> find(home, "陈建国  男  61岁") != null);
        assertNotNull(find(home, "[2条]"));
        ((View) find(home, "陈建国  男  61岁").getParent()).performClick();
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals("jingdong://bundle-chatting_shougang/IMProxyActivity", chat.getDataString());
        // The patient id travels as a long extra, so it is read with getLongExtra.
        assertEquals(30017288L, chat.getLongExtra("patientId", 0));
    }

    @Test
    public void bookingALiveToastsStoresItAndTheReloadedFloorCancelsIt() {
        Activity home = main.get();
        settle(home, () -> appointButton(home) != null);
        // The current list view is kept so a later check can tell whether the floor was rebuilt.
        RecyclerView lives = home.findViewById(R.id.dhapp_floor_live_play_rv_list);
        // The card at position 0 hides its appoint button, so the second card's button is the one
        // clicked.
        assertEquals(View.GONE, appointButton(home, 0).getVisibility());
        appointButton(home).performClick();

        settle(home, () -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
        // The booking reaches the gateway store: channel 2238017 now has isBuyMake true.
        assertTrue(liveInStore(2238017).get("isBuyMake").getAsBoolean());
        // A RecyclerView instance other than the saved one shows that the floor was built anew,
        // not just updated.
        settle(home, () -> home.findViewById(R.id.dhapp_floor_live_play_rv_list) != lives
                && appointButton(home) != null);    // the page was loaded again

        appointButton(home).performClick();         // now booked: cancels
        settle(home, () -> "取消预约成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the cancel, the stored isBuyMake for the same channel is false again.
        assertFalse(liveInStore(2238017).get("isBuyMake").getAsBoolean());
    }

    /** The appoint button of the second (coming) live card, once the list has laid it out. */
    private static View appointButton(Activity activity) {
        // Returns null until the holder at position 1 exists and its button is visible, so the
        // method also serves as a settle condition.
        View button = appointButton(activity, 1);
        return button != null && button.getVisibility() == View.VISIBLE ? button : null;
    }

    private static View appointButton(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.dhapp_floor_live_play_rv_list);
        // findViewHolderForAdapterPosition returns null until the item has been laid out, which is
        // why settle lays the window out on each pass.
        RecyclerView.ViewHolder holder = list == null ? null : list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView.findViewById(R.id.dhapp_floor_item_live_data_iv_appoint);
    }

    /**
     * Searches every floor of the stored home page for a contents entry with this channelId,
     * skipping floors without contents. No match fails the test.
     */
    private JsonObject liveInStore(long channelId) {
        JsonArray floors = doctor.gateway().store().getAsJsonObject("laputaPages")
                .getAsJsonObject("dhHomePage").getAsJsonArray("floors");
        for (int i = 0; i < floors.size(); i++) {
            JsonObject data = floors.get(i).getAsJsonObject().getAsJsonObject("data");
            if (data.has("contents")) {
                for (int j = 0; j < data.getAsJsonArray("contents").size(); j++) {
                    JsonObject live = data.getAsJsonArray("contents").get(j).getAsJsonObject();
                    if (live.get("channelId").getAsLong() == channelId) {
                        return live;
                    }
                }
            }
        }
        throw new AssertionError("no live " + channelId);
    }

    private static String webUrl(Intent intent) {
        // Expects a WebDesc under WEB_DESC; an intent without one ends in a NullPointerException
        // here.
        return ((WebDesc) intent.getSerializableExtra(WebDesc.WEB_DESC)).getUrl();
    }

    private static Activity launch(Intent intent) {
        assertEquals(LaputaActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(LaputaActivity.class, intent).setup().get();
        // find with "" waits for any non-empty text, meaning the page has shown some content.
        settle(page, () -> find(page, "") != null);
        return page;
    }

    /** Lets the gateway answer and the screen lay out until done holds (at most 5 s). */
    private static void settle(Activity activity, BooleanSupplier done) {
        // Up to 100 passes 50 ms apart, about 5 s in all. Each pass runs the main looper, then
        // measures and lays out at 1080 x 2200 px so new list items get view holders, then checks
        // done. The sleep gives the gateway's threads time to answer.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 2200);
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("the screen did not settle");
    }

    /** The first shown TextView with this text ("" for any text), or null. */
    private static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree. The search goes depth first in child
        // order and returns the first match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A TextView with empty text never matches, not even for "".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && (text.isEmpty() || text.contentEquals(((TextView) view).getText()))) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
