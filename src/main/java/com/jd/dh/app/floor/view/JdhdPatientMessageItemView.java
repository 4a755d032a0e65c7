/*
 * Shows one patient conversation row: a shortened name with sex and age, the first label, an
 * unread count, the last message and its time, and a divider that is hidden for the last row.
 * cellInit and bindView both go through setData. Its style step reads the extras but changes no
 * view, so all visible state comes from parseData. parseData stores patientId and sid in fields,
 * and onClick packs them into a Bundle and opens the chat screen through DeepLinkDispatch.
 */
package com.jd.dh.app.floor.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jd.dh.R;
import com.jd.dh.app.floor.cell.JdhdPatientMessageItemCell;
import com.jd.health.laputa.platform.core.view.LaputaConstraintLayout;
import com.weltetia.sdk.deeplink.DeepLinkDispatch;

import java.util.Date;

import jd.cdyjy.jimcore.core.utils.DateTimeUtils;

import org.json.JSONObject;

public class JdhdPatientMessageItemView extends LaputaConstraintLayout<JdhdPatientMessageItemCell> implements View.OnClickListener {
    private View rootLayout;
    private TextView patientMsgInfoTv;
    private TextView patientMsgTag1Tv;
    private TextView patientMsgTag2Tv;
    private TextView patientMsgUnreadCountTv;
    private TextView patientMsgUnreadMessageTv;
    private TextView patientMsgUnreadTimeTv;
    private View patientMsgLineView;
    /**
     * Patient id and session id of the most recently bound cell, read by onClick when it opens the
     * chat.
     */
    private long patientId ;
    private String sid ;
    public JdhdPatientMessageItemView(Context context) {
        super(context);
        init();
    }

    public JdhdPatientMessageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JdhdPatientMessageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.dhapp_floor_patient_message_item,this);
        // The root is the only view with a click listener, so a tap anywhere on the row goes
        // through onClick.
        this.rootLayout = findViewById(R.id.item_home_function_root);
        this.patientMsgInfoTv = findViewById(R.id.patient_message_info);
        this.patientMsgTag1Tv = findViewById(R.id.patient_message_tag1);
        this.patientMsgTag2Tv = findViewById(R.id.patient_message_tag2);
        this.patientMsgUnreadCountTv = findViewById(R.id.patient_message_unread_count);
        this.patientMsgUnreadMessageTv = findViewById(R.id.patient_message_unread_message);
        this.patientMsgUnreadTimeTv = findViewById(R.id.patient_message_unread_time);
        this.patientMsgLineView = findViewById(R.id.patient_message_line);
        rootLayout.setOnClickListener(this);
    }

    private void setData(JdhdPatientMessageItemCell cell){
        parseStyle(cell);
        parseData(cell);
    }

    private void parseStyle(JdhdPatientMessageItemCell cell){
        JSONObject extras = cell.style == null ? null : cell.style.extras;
        if (extras == null) return;

    }

    /**
     * 将cell数据填充到视图中
     * @param cell
     */
    private void parseData(final JdhdPatientMessageItemCell cell){
        if (null == cell) {
            return;
        }
        // Stored before any view is filled, so a tap after this bind always carries this cell's
        // identifiers.
        patientId = cell.patientId;
        sid = cell.sid;
        int strLength = 5;
        String patienName = cell.patientName;
        // Names longer than 5 characters are cut to their first 5 characters plus "...": a
        // 7-character name shows 5 characters followed by "...", while a name of 5 or fewer
        // characters stays whole.
        if (!TextUtils.isEmpty(patienName) && patienName.length() > strLength) {
            patienName = patienName.substring(0, strLength) + "...";
        }
        // Name, sex and age are joined with two spaces between each part.
        String patientInfo = patienName + "  " + cell.getPatientSex() + "  " + cell.patientAgeString;
        patientMsgInfoTv.setText(patientInfo);
        // Both tags are hidden first so a recycled row keeps no old tags; only a non-empty first
        // label brings tag 1 back, and tag 2 stays hidden.
        patientMsgTag1Tv.setVisibility(View.GONE);
        patientMsgTag2Tv.setVisibility(View.GONE);
        if (cell.labelDtoList != null && !cell.labelDtoList.isEmpty()) {
            if (!TextUtils.isEmpty(cell.labelDtoList.get(0).labelName)) {
                patientMsgTag1Tv.setText(cell.labelDtoList.get(0).labelName);
                patientMsgTag1Tv.setVisibility(View.VISIBLE);
            }
        }
        String countStr = "";
        // Unread count text: 150 gives "[99+条]", 12 gives "[12条]", and 0 or less gives an empty
        // string, which hides the view below.
        if (cell.unreadMesTotal > 99) {
            countStr = "[99+条]";
        } else if (cell.unreadMesTotal > 0) {
            countStr = "[" + cell.unreadMesTotal + "条]";
        }
        patientMsgUnreadCountTv.setText(countStr);
        if (TextUtils.isEmpty(countStr)) {
            patientMsgUnreadCountTv.setVisibility(View.GONE);
        } else {
            patientMsgUnreadCountTv.setVisibility(View.VISIBLE);
        }
        patientMsgUnreadMessageTv.setText(cell.lastMsg);

        // getLastMsgTime is read as epoch milliseconds by java.util.Date, turned into a date
        // string, and then reformatted by DateTimeUtils for display in the chat list.
        String formatTimeStr = DateTimeUtils.formatDoctorRecentChatDateTime2(DateTimeUtils.date2String(new Date(cell.getLastMsgTime())));
        patientMsgUnreadTimeTv.setText(formatTimeStr);
        // The divider is hidden only at the last index: with 2 cells, pos 1 hides it. A missing
        // parent or an empty cell list shows it.
        if (cell.parent != null && cell.parent.getCells() != null && !cell.parent.getCells().isEmpty()) {
            if (cell.pos == cell.parent.getCells().size() - 1) {
                patientMsgLineView.setVisibility(View.GONE); // 最后一条不需要画线
            } else {
                patientMsgLineView.setVisibility(View.VISIBLE);
            }
        } else {
            patientMsgLineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void cellInit(JdhdPatientMessageItemCell cell) {
        setData(cell);
    }

    @Override
    public void bindView(JdhdPatientMessageItemCell cell) {
        setData(cell);
    }

    @Override
    public void unBindView(JdhdPatientMessageItemCell cell) {

    }

    @Override
    public void onClick(View v) {
        if (R.id.item_home_function_root == v.getId()) {
            // The chat screen gets patientId and sid as Bundle extras under these keys, opened
            // directly through a fixed deep link.
            Bundle extras = new Bundle();
            extras.putLong("patientId", patientId);
            extras.putString("sid", sid);
            DeepLinkDispatch.startActivityDirect(getContext(), "jingdong://bundle-chatting_shougang/IMProxyActivity", extras);
        }
    }

}
