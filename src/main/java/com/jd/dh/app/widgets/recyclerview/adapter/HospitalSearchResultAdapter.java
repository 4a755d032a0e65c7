/*
 * Shows hospital search suggestions with one hospital name per row. BaseSuggestionsAdapter
 * supplies the list, the bounds checks and the forwarding of taps to the suggestion listener.
 */
package com.jd.dh.app.widgets.recyclerview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.dh.R;
import com.jd.dh.app.api.common.HospitalEntity;

public class HospitalSearchResultAdapter extends BaseSuggestionsAdapter<HospitalEntity> {

    @Override
    public BaseSuggestionsViewHolder<HospitalEntity> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false applies the row layout's params, while
        // leaving RecyclerView to attach the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_hospital, parent, false);
        return new HospitalSearchResultViewHolder(itemView);
    }

    static class HospitalSearchResultViewHolder extends BaseSuggestionsViewHolder<HospitalEntity> {

        public TextView name;

        HospitalSearchResultViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.hospital);
        }

        @Override
        public void updateItem(HospitalEntity data) {
            // Called by the base adapter's bind only for positions inside the list.
            name.setText(data.hospitalName);
        }
    }
}
