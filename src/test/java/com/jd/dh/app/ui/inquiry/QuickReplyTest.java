/*
 * Checks quick-reply groups and phrases across three screens: the group list, one group's phrase
 * list and the phrase editor. Results are read both on screen and from the store's replyGroups
 * array, whose order is the shown order. Screens started from the application context are picked
 * up through its shadow, and the others through the starting activity's shadow. The add, rename
 * and delete steps go through CustomDialog, found by replyDialog. The limit test grows the store
 * to 30 groups and 100 phrases before opening the screens.
 */
package com.jd.dh.app.ui.inquiry;

import static com.jd.dh.app.SignedInDoctor.idleUntil;
import static com.jd.dh.app.ui.inquiry.Screens.drag;
import static com.jd.dh.app.ui.inquiry.Screens.row;
import static com.jd.dh.app.ui.inquiry.Screens.tap;
import static com.jd.dh.app.ui.inquiry.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jd.dh.R;
import com.jd.dh.app.Navigater;
import com.jd.dh.app.SignedInDoctor;
import com.jd.dh.app.api.inquiry.QuickReplyGroupDTO;
import com.jd.dh.app.ui.inquiry.activity.EditCommonUseActivity;
import com.jd.dh.app.ui.inquiry.activity.ManageReplyGroupsActivity;
import com.jd.dh.app.ui.inquiry.activity.ResponseSpeechActivity;

import jd.cdyjy.inquire.ui.CustomDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Quick replies: the doctor's groups, the phrases of one group, and the phrase editor, against
 * the gateway stand-in's store.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickReplyTest {

    @Rule
    public final SignedInDoctor doctor = new SignedInDoctor();
    private final Application app = RuntimeEnvironment.getApplication();

    private ManageReplyGroupsActivity openGroups(boolean emptyData) throws Exception {
        Navigater.gotoManageQuickReplyActivity(app, emptyData);
        ManageReplyGroupsActivity activity = Robolectric.buildActivity(ManageReplyGroupsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The group count text starts empty, so text appearing there marks the first load as done.
        idleUntil(() -> ((TextView) activity.findViewById(R.id.tv_group_num)).getText().length() > 0);
        return activity;
    }

    private JsonArray groups() {
        // The live store array, so later calls see every change the screens make.
        return doctor.gateway().store().getAsJsonArray("replyGroups");
    }

    private String names() {
        // Group names joined by spaces in store order, which lets one string check both contents
        // and order.
        StringBuilder names = new StringBuilder();
        for (JsonElement group : groups()) {
            names.append(group.getAsJsonObject().get("groupName").getAsString()).append(' ');
        }
        return names.toString().trim();
    }

    private static String shownText(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_reply_title)).getText().toString();
    }

    /** The add / rename / delete dialog showing last (a loading dialog may have come after it). */
    private static Dialog replyDialog() {
        Dialog shown = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Keeps the last CustomDialog that is still showing and skips other dialog types.
            // Returns null when none is showing.
            shown = dialog instanceof CustomDialog && dialog.isShowing() ? dialog : shown;
        }
        return shown;
    }

    private static Dialog submitInDialog(String input) {
        Dialog dialog = replyDialog();
        ((EditText) dialog.findViewById(R.id.et_input_content)).setText(input);
        dialog.findViewById(R.id.tv_submit).performClick();
        // Returned so the caller can check whether the dialog stayed open after a refused submit.
        return dialog;
    }

    @Test
    public void groupsAreListedAddedRenamedReorderedAndDeleted() throws Exception {
        ManageReplyGroupsActivity activity = openGroups(false);
        RecyclerView list = activity.findViewById(R.id.reply_view);
        TextView count = activity.findViewById(R.id.tv_group_num);
        // The count shows created groups over the limit of 30.
        assertEquals("已建分组（3/30）", count.getText().toString());
        assertEquals("问候", shownText(list, 0));
        assertEquals("3", ((TextView) row(list, 0).findViewById(R.id.tv_reply)).getText().toString());

        activity.findViewById(R.id.ll_quick_reply_footer_layout).performClick();
        submitInDialog("夜间问诊");
        idleUntil(() -> "已建分组（4/30）".equals(count.getText().toString()));
        assertEquals("问候 用药指导 复诊提醒 夜间问诊", names());

        // 管理 switches to edit mode. Idling lets the switch apply before rows are tapped as
        // edit-mode rows.
        text(activity.getToolbar(), "管理").performClick();
        ShadowLooper.idleMainLooper();
        row(list, 0).findViewById(R.id.tv_reply_title).performClick();
        // In edit mode a title tap opens the rename dialog, filled with the current name.
        assertEquals("问候", ((EditText) replyDialog().findViewById(R.id.et_input_content)).getText().toString());
        submitInDialog("开场问候");
        idleUntil(() -> "开场问候".equals(shownText(list, 0)));

        // Moving row 0 to position 1 swaps the first two groups. The store order is awaited, not
        // just the screen.
        drag(list, 0, 1);
        idleUntil(() -> "用药指导 开场问候 复诊提醒 夜间问诊".equals(names()));
        assertEquals("用药指导", shownText(list, 0));

        // Row 3 is the group added above. It is checked, deleted and the deletion confirmed.
        row(list, 3).findViewById(R.id.iv_group_check).performClick();
        activity.findViewById(R.id.btn_delete).performClick();
        replyDialog().findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> "已建分组（3/30）".equals(count.getText().toString()));
        assertEquals("用药指导 开场问候 复诊提醒", names());

        activity.findViewById(R.id.ll_quick_reply_footer_layout).performClick();
        submitInDialog("随访");
        idleUntil(() -> "已建分组（4/30）".equals(count.getText().toString()));
        // With three groups left, the new one gets groupId 105, so ids do not follow the group
        // count.
        assertEquals(105, groups().get(3).getAsJsonObject().get("groupId").getAsLong());
    }

    @Test
    public void deletingEveryGroupLeavesEditMode() throws Exception {
        ManageReplyGroupsActivity activity = openGroups(false);
        text(activity.getToolbar(), "管理").performClick();
        ShadowLooper.idleMainLooper();
        // Selecting all and deleting empties the store. The screen then leaves edit mode: the
        // bottom bar hides and the add footer shows again.
        activity.findViewById(R.id.ll_all_check).performClick();
        activity.findViewById(R.id.btn_delete).performClick();
        replyDialog().findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> activity.findViewById(R.id.fl_frame).isShown());
        assertEquals(0, groups().size());
        assertFalse(activity.findViewById(R.id.rl_bootm_quick_reply_layout).isShown());
        assertTrue(activity.findViewById(R.id.ll_quick_reply_footer_layout).isShown());
    }

    @Test
    public void emptyDataOpensTheAddDialogAtOnceAndABlankNameIsNotSent() throws Exception {
        openGroups(true);
        // The true flag opens the add dialog on its own, so no footer tap is needed. A name of
        // only spaces gets a toast, and the dialog and the three groups stay.
        Dialog dialog = submitInDialog("   ");
        assertEquals("填写组名", ((TextView) dialog.findViewById(R.id.tv_group_title)).getText().toString());
        assertEquals("分组名不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(3, groups().size());
    }

    @Test
    public void noMoreThan30GroupsOr100PhrasesCanBeAdded() throws Exception {
        JsonObject first = groups().get(0).getAsJsonObject();
        // The groups are copied before the phrase list grows, so each of the 27 copies keeps three
        // phrases. 3 + 27 makes 30 groups, with new ids 200 to 226.
        for (int i = 0; i < 27; i++) {
            JsonObject group = first.deepCopy();
            group.addProperty("groupId", 200 + i);
            groups().add(group);
        }
        JsonArray phrases = first.getAsJsonArray("quickReplyContentList");
        // 3 + 97 makes 100 phrases in the first group, with ids 3000 to 3096. deepCopy keeps each
        // added entry a separate object.
        for (int i = 0; i < 97; i++) {
            JsonObject phrase = phrases.get(0).getAsJsonObject().deepCopy();
            phrase.addProperty("commonContentId", 3000 + i);
            phrases.add(phrase);
        }
        ManageReplyGroupsActivity activity = openGroups(false);
        assertEquals("已建分组（30/30）", ((TextView) activity.findViewById(R.id.tv_group_num)).getText().toString());
        activity.findViewById(R.id.ll_quick_reply_footer_layout).performClick();
        assertEquals("分组数已达到30个上限", ShadowToast.getTextOfLatestToast());
        // No CustomDialog was shown, so the add dialog never opened at the limit.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof CustomDialog);
        }

        // The stored first group is converted into the DTO that Navigater expects.
        Navigater.gotoEditResponseActivity(app, new com.google.gson.Gson().fromJson(first, QuickReplyGroupDTO.class));
        ResponseSpeechActivity phrasesScreen = Robolectric.buildActivity(ResponseSpeechActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView count = phrasesScreen.findViewById(R.id.tv_group_num);
        idleUntil(() -> "已设常用语（100/100）".equals(count.getText().toString()));
        phrasesScreen.findViewById(R.id.ll_quick_reply_footer_layout).performClick();
        assertEquals("常用语数已达到100条上限", ShadowToast.getTextOfLatestToast());
        // At 100 phrases the footer starts no editor.
        assertEquals(null, shadowOf(phrasesScreen).getNextStartedActivity());
    }

    @Test
    public void aGroupsPhrasesAreListedOpenedInTheEditorDeletedAndReordered() throws Exception {
        ManageReplyGroupsActivity groupsScreen = openGroups(false);
        RecyclerView groups = groupsScreen.findViewById(R.id.reply_view);
        tap(groups, row(groups, 0).findViewById(R.id.tv_reply_title));
        ResponseSpeechActivity activity = Robolectric.buildActivity(ResponseSpeechActivity.class,
                shadowOf(groupsScreen).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.reply_view);
        TextView count = activity.findViewById(R.id.tv_group_num);
        idleUntil(() -> "已设常用语（3/100）".equals(count.getText().toString()));
        assertEquals("请问症状持续多长时间了？", shownText(list, 1));

        activity.findViewById(R.id.ll_quick_reply_footer_layout).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditCommonUseActivity.class.getName(), add.getComponent().getClassName());
        // edit_build is 1 for a new phrase, passed with the group id "101". An existing phrase
        // gets 2, along with its contentId and text.
        assertEquals(1, add.getIntExtra("edit_build", -1));
        assertEquals("101", add.getStringExtra("group_id"));
        row(list, 1).findViewById(R.id.tv_reply_title).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, edit.getIntExtra("edit_build", -1));
        assertEquals("1002", edit.getStringExtra("contentId"));
        assertEquals("请问症状持续多长时间了？", edit.getStringExtra("quick_reply_content"));

        text(activity.getToolbar(), "管理").performClick();
        ShadowLooper.idleMainLooper();
        row(list, 1).findViewById(R.id.iv_group_check).performClick();
        activity.findViewById(R.id.btn_delete).performClick();
        replyDialog().findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> "已设常用语（2/100）".equals(count.getText().toString()));

        // After 1002 is deleted, the phrases are 1001 then 1003. The drag swaps them, and the
        // store order is awaited.
        drag(list, 0, 1);
        idleUntil(() -> phraseId(0, 0) == 1003);
        assertEquals(1001, phraseId(0, 1));
        assertEquals("感谢您的信任，祝您早日康复！", shownText(list, 0));
    }

    private long phraseId(int group, int position) {
        return groups().get(group).getAsJsonObject().getAsJsonArray("quickReplyContentList")
                .get(position).getAsJsonObject().get("commonContentId").getAsLong();
    }

    private EditCommonUseActivity openEditor(QuickReplyGroupDTO.QuickReplyContentDTO phrase, int build) {
        // The editor always opens for group "102"; a null phrase means a new one.
        Navigater.gotoEditCommonUseActivity(app, "102", phrase, build);
        return Robolectric.buildActivity(EditCommonUseActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private JsonArray phrasesOf102() {
        // Group 102 is the second entry in the store.
        return groups().get(1).getAsJsonObject().getAsJsonArray("quickReplyContentList");
    }

    @Test
    public void aNewPhraseIsSavedAndAnExistingOneChanged() throws Exception {
        EditCommonUseActivity activity = openEditor(null, 1);
        EditText editor = activity.findViewById(R.id.id_editor_detail);
        editor.setText("多喝温水");
        // The counter shows the current length, 4 for 多喝温水, next to the /350 limit.
        assertEquals("4", ((TextView) activity.findViewById(R.id.tv_input_text_num)).getText().toString());
        assertEquals("/350", ((TextView) activity.findViewById(R.id.id_editor_detail_font_count)).getText().toString());
        text(activity.getToolbar(), "保存").performClick();
        idleUntil(activity::isFinishing);
        // Group 102 starts with two phrases, so the new one is appended at index 2.
        assertEquals("多喝温水", phrasesOf102().get(2).getAsJsonObject().get("commonContent").getAsString());

        QuickReplyGroupDTO.QuickReplyContentDTO phrase = new QuickReplyGroupDTO.QuickReplyContentDTO();
        phrase.setCommonContentId(1005L);
        phrase.setCommonContent("服药期间请勿饮酒，避免辛辣刺激食物。");
        EditCommonUseActivity change = openEditor(phrase, 2);
        EditText changeEditor = change.findViewById(R.id.id_editor_detail);
        assertEquals(phrase.getCommonContent(), changeEditor.getText().toString());
        changeEditor.setText("服药期间请勿饮酒。");
        text(change.getToolbar(), "保存").performClick();
        idleUntil(change::isFinishing);
        assertEquals("服药期间请勿饮酒。", phrasesOf102().get(1).getAsJsonObject().get("commonContent").getAsString());
        // Editing 1005 replaces its text in place, so the size stays at three.
        assertEquals(3, phrasesOf102().size());
    }

    @Test
    public void aBlankPhraseAsksForInputAndTheTextStopsAt350() throws Exception {
        EditCommonUseActivity activity = openEditor(null, 1);
        EditText editor = activity.findViewById(R.id.id_editor_detail);
        editor.setText("  ");
        text(activity.getToolbar(), "保存").performClick();
        assertEquals("请输入常用语", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        StringBuilder long400 = new StringBuilder();
        for (int i = 0; i < 400; i++) {
            long400.append('字');
        }
        // 349 characters, then 51 more appended. The box keeps 350, the counter reads 350 and a
        // limit toast shows.
        editor.setText(long400.substring(0, 349));
        editor.append(long400.substring(349));
        assertEquals(350, editor.length());
        assertEquals("350", ((TextView) activity.findViewById(R.id.tv_input_text_num)).getText().toString());
        assertEquals("超出350字限制，请精简后保存", ShadowToast.getTextOfLatestToast());
        // Nothing was saved, so group 102 still has its two phrases.
        assertEquals(2, phrasesOf102().size());
    }
}
