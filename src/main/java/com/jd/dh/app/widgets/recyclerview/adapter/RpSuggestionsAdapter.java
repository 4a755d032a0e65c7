/*
 * Shows drug search suggestions for prescriptions. Each row shows a display name made from brand
 * and medicine name, a specification line, and a label that appears for only one drug type value.
 * BaseSuggestionsAdapter holds the data and calls updateItem on bind and the listener on tap.
 */
package com.jd.dh.app.widgets.recyclerview.adapter;

import android.graphics.text.LineBreaker;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.dh.R;
import com.jd.dh.app.api.prescription.OpenRpSearchEntity;

import java.util.Locale;

public class RpSuggestionsAdapter extends BaseSuggestionsAdapter<OpenRpSearchEntity> {

    @Override
    public BaseSuggestionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_rp, parent, false);
        return new RpSuggestionViewHolder(itemView);
    }


    static class RpSuggestionViewHolder extends BaseSuggestionsViewHolder<OpenRpSearchEntity> {
        TextView  rpName;
        TextView  rpType;
        ImageView rxLabel;//处方或非处方

        public RpSuggestionViewHolder(View view) {
            super(view);
            rpName = (TextView) view.findViewById(R.id.item_search_rp_name);
            rpType = (TextView) view.findViewById(R.id.item_search_rp_type);
            rxLabel = (ImageView) view.findViewById(R.id.iv_rx_label);
        }

        @Override
        public void updateItem(OpenRpSearchEntity data) {
            // The name is the trimmed brand, then a space only if the trimmed brand is not empty,
            // then the trimmed medicine name. For example, " A " and "B" give "A B", an empty
            // brand with "B" gives "B", and a brand of only spaces adds no space.
            StringBuilder rpNameBuilder = new StringBuilder();
            String brandName = TextUtils.isEmpty(data.brandName) ? "" : data.brandName.trim();
            rpNameBuilder.append(brandName);
            if (rpNameBuilder.length() > 0) {
                rpNameBuilder.append(' ');
            }
            String rpName = TextUtils.isEmpty(data.medicineName) ? "" : data.medicineName.trim();
            rpNameBuilder.append(rpName);
            // setBreakStrategy exists only from API 23, so older devices keep the TextView's
            // default line breaking.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                this.rpName.setBreakStrategy(LineBreaker.BREAK_STRATEGY_SIMPLE);  //设置断行的规则
            }
            this.rpName.setText(rpNameBuilder.toString());
            // Locale.CHINA keeps the formatting the same on every device locale. A null or empty
            // specification leaves nothing after the prefix.
            this.rpType.setText(String.format(Locale.CHINA, "规格：%s", TextUtils.isEmpty(data.specification) ? "" : data.specification));


            // Only drugSkuType 1 shows the label, and every other value hides it. Setting
            // visibility both ways stops a recycled row from keeping the label of an earlier item.
            rxLabel.setVisibility(data.drugSkuType == 1 ? View.VISIBLE : View.GONE);
        }
    }
}
