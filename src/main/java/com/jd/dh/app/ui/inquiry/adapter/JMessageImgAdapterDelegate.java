/*
 * Renders picture messages in the conversation list. Messages whose type is 2 are claimed here,
 * get a picture item holder, and are bound with the shared message fields plus a drawable in the
 * thumbnail view. The holder styles its thumbnail once, in initChildView, so binding only changes
 * the image and the common fields.
 */
package com.jd.dh.app.ui.inquiry.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.dh.R;
import com.jd.dh.app.DoctorHelperApplication;
import com.jd.dh.app.api.inquiry.JMessage;
import com.jd.dh.app.api.inquiry.JMessageImage;
import com.jd.dh.app.ui.inquiry.viewholder.BaseMsgItemViewHolder;
import com.jd.dh.app.utils.DpiUtils;
import com.jd.dh.app.widgets.recyclerview.adapterdelegate.AdapterDelegate;

import java.util.List;

public class JMessageImgAdapterDelegate extends AdapterDelegate<List<JMessage>> {
    public JMessageImgAdapterDelegate(Context context) {

    }

    @Override
    protected boolean isForViewType(@NonNull List<JMessage> items, int position) {
        // 2: picture message
        return items.get(position).type == 2;
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new MsgImgItemViewHolder(parent);
    }



    @Override
    protected void onBindViewHolder(@NonNull List<JMessage> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // The cast needs every message of type 2 to be a JMessageImage, since isForViewType checks
        // only the type field.
        JMessageImage msg = (JMessageImage) items.get(position);
        MsgImgItemViewHolder viewHolder = (MsgImgItemViewHolder) holder;
        viewHolder.bindCommonView(msg);
        viewHolder.contentImg.setImageResource(R.drawable.arrow_right);
    }


    /**
     * Holder for a picture row, built from the nim_message_item_picture layout.
     */
    public static class MsgImgItemViewHolder extends BaseMsgItemViewHolder {
        public ImageView contentImg;

        public MsgImgItemViewHolder(ViewGroup parent) {
            super(parent, R.layout.nim_message_item_picture);
        }

        @Override
        protected void initChildView() {

            contentImg = (ImageView) getView(R.id.message_item_thumb_thumbnail);
            // The thumbnail gets the left-side bubble selector, with more padding on the left
            // (15dp) than on the right (10dp), and 8dp on top and bottom.
            contentImg.setBackgroundResource(R.drawable.nim_message_item_left_selector);
            // Each dp value is converted to pixels and then cast to int, so any fractional pixel
            // is dropped.
            contentImg.setPadding((int) DpiUtils.dpToPx(DoctorHelperApplication.context(), 15),
                    (int) DpiUtils.dpToPx(DoctorHelperApplication.context(), 8),
                    (int) DpiUtils.dpToPx(DoctorHelperApplication.context(), 10),
                    (int) DpiUtils.dpToPx(DoctorHelperApplication.context(), 8));

        }
    }

}
