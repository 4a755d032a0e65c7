/*
 * Inflates one quick reply row and caches its title, count, selection area, group check box and
 * move handle as public fields for the adapter. The casts require the layout to have a CheckBox at
 * iv_group_check and LinearLayouts at ll_selected and ll_move, or construction throws
 * ClassCastException.
 */
package com.jd.dh.app.ui.inquiry.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.dh.R;
import com.jd.dh.app.widgets.recyclerview.holder.BaseViewHolder;

public class QuickReplyItemViewholder extends BaseViewHolder {
    public TextView tvReplyTitle;
    public TextView tvReplyNum;
    public LinearLayout llSelected;
    public CheckBox cbGroupCheck;
    public LinearLayout llMovePosition;


    public QuickReplyItemViewholder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quick_reply_view, parent, false));

        tvReplyTitle = (TextView) getView(R.id.tv_reply_title);
        tvReplyNum = (TextView) getView(R.id.tv_reply);
        llSelected = (LinearLayout) getView(R.id.ll_selected);
        cbGroupCheck = (CheckBox) getView(R.id.iv_group_check);
        llMovePosition = (LinearLayout) getView(R.id.ll_move);
    }
}
