package com.jd.andcomm.ui.recyclerview;

import android.view.View;

/**
 * Click callback that RecyclerArrayAdapter passes on to its ButterKnifeViewHolder rows.
 */
public interface OnRVClickListener {
    /**
     * @param view     the clicked view
     * @param position adapter position of the row holding it
     */
    void onClick(View view, int position);
}
