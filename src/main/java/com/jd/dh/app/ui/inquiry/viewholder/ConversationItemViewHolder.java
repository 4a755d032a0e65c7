/*
 * Inflates one conversation row and looks up its name, sex, age, description and date text views
 * once. The views are public so the adapter can fill them directly for each bound item.
 */
package com.jd.dh.app.ui.inquiry.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.dh.R;
import com.jd.dh.app.widgets.recyclerview.holder.BaseViewHolder;

public class ConversationItemViewHolder extends BaseViewHolder {
    public TextView name;
    public TextView sex;
    public TextView age;
    public TextView des;
    public TextView date;

    public ConversationItemViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation, parent, false));
        name = getView(R.id.item_conversation_name);
        sex = getView(R.id.item_conversation_sex);
        age = getView(R.id.item_conversation_age);
        des = getView(R.id.item_conversation_des);
        date = getView(R.id.item_conversation_date);
        setListener();
    }

    private void setListener() {

    }
}
