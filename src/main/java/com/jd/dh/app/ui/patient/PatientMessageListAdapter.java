package com.jd.dh.app.ui.patient;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.dh.R;
import com.jd.dh.app.Bean.LabelDTO;
import com.jd.dh.app.widgets.recyclerview.adapter.BaseQuickAdapter;
import com.jd.dh.app.widgets.recyclerview.holder.BaseViewHolder;

import java.util.List;

import jd.cdyjy.jimcore.db.dbtable.TbChatMessages;

public class PatientMessageListAdapter extends BaseQuickAdapter<PatientMessageBean, BaseViewHolder> {

    private OnPatientMessageClickListener mOnPatientMessageClickListener;

    public PatientMessageListAdapter(RecyclerView view) {
        super(view, R.layout.item_patient_message, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatientMessageBean item, int position, boolean isScrolling) {
        setPatientMessageEntity(helper, item);
    }

    public void setOnItemClickListener(OnPatientMessageClickListener onPatientMessageClickListener) {
        mOnPatientMessageClickListener = onPatientMessageClickListener;
    }

    private void setPatientMessageEntity(BaseViewHolder helper, final PatientMessageBean messageEntity) {
        String name = messageEntity.getPatientName();
        // Names longer than five characters keep the first five plus "...". For example, a
        // seven-character name shows five characters and "...". The name must not be null.
        name = (name.length() > 5 ? name.substring(0, 5) + "..." : name);
        String nameSexAge = name + "  " + messageEntity.getPatientSex() + "  " + messageEntity.getPatientAgeString();
        helper.setText(R.id.patient_message_info, nameSexAge);
        // Both tags are hidden first because holders are reused; otherwise a recycled row would
        // keep the previous patient's tags.
        helper.setVisible(R.id.patient_message_tag1, false);
        helper.setVisible(R.id.patient_message_tag2, false);
        // Only the first two labels are shown, and a label with empty content stays hidden.
        if (messageEntity.getLabelDTOList() != null && messageEntity.getLabelDTOList().size() > 0) {
            if (!TextUtils.isEmpty(((LabelDTO) messageEntity.getLabelDTOList().get(0)).labelContent)) {
                helper.setText(R.id.patient_message_tag1, ((LabelDTO) messageEntity.getLabelDTOList().get(0)).labelContent);
                helper.setVisible(R.id.patient_message_tag1, true);
            }
            if (messageEntity.getLabelDTOList().size() > 1) {
                if (!TextUtils.isEmpty(((LabelDTO) messageEntity.getLabelDTOList().get(1)).labelContent)) {
                    helper.setText(R.id.patient_message_tag2, ((LabelDTO) messageEntity.getLabelDTOList().get(1)).labelContent);
                    helper.setVisible(R.id.patient_message_tag2, true);
                }
            }

        }

        String unreadMesTotal = "";
        // For example, 150 shows "[99+条]", 7 shows "[7条]", and 0 or a negative count shows
        // nothing.
        if (messageEntity.getUnreadMesTotal() > 99) {
            unreadMesTotal = "[99+条]";
        } else if (messageEntity.getUnreadMesTotal() > 0) {
            unreadMesTotal = "[" + messageEntity.getUnreadMesTotal() + "条]" ;
        }
        helper.setText(R.id.patient_message_unread_count, unreadMesTotal);
        helper.setText(R.id.patient_message_unread_message, messageEntity.getLastMsg());
        helper.setText(R.id.patient_message_unread_time, "");

        // The listener is read at click time, so setting it after binding still takes effect.
        helper.getView(R.id.item_home_function_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPatientMessageClickListener != null) {
                    mOnPatientMessageClickListener.onPatientMessageClick(messageEntity);
                }
            }
        });

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Only the latest payload is read, and it must be a Bundle. Its values are applied after
        // the superclass bind, so they override the unread count and last message.
        if (payloads != null && payloads.size() > 0) {
            Bundle mDataObj = (Bundle) payloads.get(payloads.size() - 1);

            // A missing unreadNum defaults to -1, which shows no count.
            int unreadNum = mDataObj.getInt("unreadNum", -1);
            String content = mDataObj.getString("content");
            mDataObj.getLong("dateTime");
            holder.setText(R.id.patient_message_unread_time, "");
            String unreadMesTotal = "";
            if (unreadNum > 99) {
                unreadMesTotal = "[99+条]";
            } else if (unreadNum > 0) {
                unreadMesTotal = "[" + unreadNum + "条]" ;
            }
            holder.setText(R.id.patient_message_unread_count, unreadMesTotal);
            holder.setText(R.id.patient_message_unread_message, content);


        }
    }


    /**
     * Shows a chat message that just arrived or was just sent as the last message of its
     * session's row, found by sid. A received message also counts one more unread; one the doctor
     * sent (state 3, acknowledged) does not. Sessions not in the list wait for the next load.
     */
    public void updateLastMessage(TbChatMessages message) {
        if (message == null || TextUtils.isEmpty(message.sid)) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            PatientMessageBean bean = mData.get(i);
            if (TextUtils.equals(bean.getSid(), message.sid)) {
                bean.setLastMsg(message.content);
                bean.setLastMsgTime(message.datetime);
                if (message.state != 3) {
                    bean.setUnreadMesTotal(bean.getUnreadMesTotal() + 1);
                }
                // The keys are the ones the payload bind in onBindViewHolder reads.
                Bundle payload = new Bundle();
                payload.putInt("unreadNum", bean.getUnreadMesTotal());
                payload.putString("content", bean.getLastMsg());
                payload.putLong("dateTime", bean.getLastMsgTime());
                notifyItemChanged(i, payload);
                return;
            }
        }
    }

    public interface OnPatientMessageClickListener {
        void onPatientMessageClick(PatientMessageBean messageEntity);
    }
}
