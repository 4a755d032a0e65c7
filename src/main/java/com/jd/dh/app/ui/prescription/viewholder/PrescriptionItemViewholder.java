/*
 * Holds one prescription list row: it inflates item_prescription and caches its views in public
 * fields that the list fragment writes during binding.
 */
package com.jd.dh.app.ui.prescription.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jd.dh.R;
import com.jd.dh.app.widgets.recyclerview.holder.BaseViewHolder;

public class PrescriptionItemViewholder extends BaseViewHolder {

    public TextView name;
    public TextView state;
    public TextView inquiryResult;
    public TextView rxDetail;
    public TextView date;

    public View stateBg;

    public Button gotoDetail;

    public PrescriptionItemViewholder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies
        // layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prescription, parent, false));

        // Each cast assumes the layout's view types; a mismatch throws ClassCastException when the
        // holder is built.
        name = (TextView) getView(R.id.prescription_item_name_sex_age);
        state = (TextView) getView(R.id.prescription_item_state);
        inquiryResult = (TextView) getView(R.id.prescription_item_inquiry_result);
        rxDetail = (TextView) getView(R.id.prescription_item_rx_detail);
        date = (TextView) getView(R.id.prescription_item_date);

        stateBg = getView(R.id.prescription_item_state_bg);

        gotoDetail = (Button) getView(R.id.prescription_item_goto);
    }
}
