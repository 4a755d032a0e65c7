/*
 * Renders text messages in the conversation list. Messages whose type is 1 are claimed here, get a
 * text item holder, and are bound with the shared message fields and the message's text. The
 * holder styles its body view once, in initChildView, with white text, the right-side bubble
 * selector and uneven padding, so binding only sets the content.
 */
package com.jd.dh.app.ui.inquiry.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.dh.R;
import com.jd.dh.app.DoctorHelperApplication;
import com.jd.dh.app.api.inquiry.JMessage;
import com.jd.dh.app.api.inquiry.JMessageText;
import com.jd.dh.app.ui.inquiry.viewholder.BaseMsgItemViewHolder;
import com.jd.dh.app.utils.DpiUtils;
import com.jd.dh.app.widgets.recyclerview.adapterdelegate.AdapterDelegate;

import java.util.List;

public class JMessageTextAdapterDelegate extends AdapterDelegate<List<JMessage>> {

    public JMessageTextAdapterDelegate(Context context) {
    }

    @Override
    protected boolean isForViewType(@NonNull List<JMessage> items, int position) {
        // 1: text message
        return items.get(position).type == 1;
    }


    @Override
    protected void onBindViewHolder(@NonNull List<JMessage> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // The cast needs every message of type 1 to be a JMessageText, since isForViewType checks
        // only the type field.
        JMessageText msg = (JMessageText) items.get(position);
        MsgTextItemViewHolder viewHolder = (MsgTextItemViewHolder) holder;
        viewHolder.bindCommonView(msg);
        // Only the text changes per bind; the color, background and padding stay as set in
        // initChildView.
        viewHolder.contentText.setText(msg.text);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new MsgTextItemViewHolder(parent);
    }



    /**
     * Holder for a text row, built from the nim_message_item_text layout.
     */
    public static class MsgTextItemViewHolder extends BaseMsgItemViewHolder {
        public TextView contentText;

        public MsgTextItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.nim_message_item_text);
        }

        @Override
        protected void initChildView() {

            contentText = (TextView) getView(R.id.nim_message_item_text_body);
            contentText.setTextColor(Color.WHITE);
            contentText.setBackgroundResource(R.drawable.nim_message_item_right_selector);
            // The padding mirrors the picture holder: 10dp on the left, 15dp on the right, and 8dp
            // on top and bottom, each truncated to whole pixels.
            contentText.setPadding((int) DpiUtils.dpToPx(DoctorHelperApplication.context(), 10),
                    (int) DpiUtils.dpToPx(DoctorHelperApplication.context(), 8),
                    (int) DpiUtils.dpToPx(DoctorHelperApplication.context(), 15),
                    (int) DpiUtils.dpToPx(DoctorHelperApplication.context(), 8));

        }
    }

}
