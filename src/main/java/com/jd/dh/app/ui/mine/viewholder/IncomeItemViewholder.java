/*
 * Inflates one monthly income row and caches its date, real, sum and sax text views and its top
 * dotted line as public fields for the adapter to fill.
 */
package com.jd.dh.app.ui.mine.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.dh.R;
import com.jd.dh.app.widgets.recyclerview.holder.BaseViewHolder;

public class IncomeItemViewholder extends BaseViewHolder {
    public TextView date;
    public TextView real;
    public TextView sum;
    public TextView sax;
    public View topDotLine;

    public IncomeItemViewholder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myincome, parent, false));
        date = getView(R.id.item_myincome_date);
        real = getView(R.id.item_myincome_real);
        sum = getView(R.id.item_myincome_sum);
        sax = getView(R.id.item_myincome_sax);
        topDotLine = getView(R.id.item_myincome_dot_top);
    }
}
