/*
 * Shows prescriptions as search suggestions. Each row shows the patient's name, sex and age, the
 * diagnosis, the drug names, the creation time and a colored review-status badge.
 * BaseSuggestionsAdapter keeps the list and forwards taps. This holder only maps each
 * RxDetailEntity's fields onto the row's views when it is bound.
 */
package com.jd.dh.app.widgets.recyclerview.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jd.dh.R;
import com.jd.dh.app.DoctorHelperApplication;
import com.jd.dh.app.api.prescription.RxDetailEntity;

import java.util.Locale;

public class RxSuggestionsAdapter extends BaseSuggestionsAdapter<RxDetailEntity> {
    @Override
    public BaseSuggestionsViewHolder<RxDetailEntity> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prescription, parent, false);

        return new RxSuggestionsViewHolder(view);
    }

    static class RxSuggestionsViewHolder extends BaseSuggestionsViewHolder<RxDetailEntity> {
        TextView name;
        TextView state;
        TextView inquiryResult;
        TextView rxDetail;
        TextView date;
        View     stateBg;
        Button   gotoDetail;

        RxSuggestionsViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.prescription_item_name_sex_age);
            state = itemView.findViewById(R.id.prescription_item_state);
            inquiryResult = itemView.findViewById(R.id.prescription_item_inquiry_result);
            rxDetail = itemView.findViewById(R.id.prescription_item_rx_detail);
            date = itemView.findViewById(R.id.prescription_item_date);
            stateBg = itemView.findViewById(R.id.prescription_item_state_bg);
            gotoDetail = itemView.findViewById(R.id.prescription_item_goto);
        }

        @Override
        public void updateItem(RxDetailEntity data) {
            // Only patientSex 1 gives the male text. Any other value, including 0 or an unknown
            // code, gives the female text.
            String sex = data.patientSex == 1 ? "男" : "女";
            // An empty name or age is shown as "-". For example, no name, sex 1 and age "30" give
            // "- 男 30岁".
            name.setText(String.format(Locale.CHINA, "%s %s %s岁",
                                       TextUtils.isEmpty(data.patientName) ? "-" : data.patientName,
                                       sex,
                                       TextUtils.isEmpty(data.patientAge) ? "-" : data.patientAge));
            inquiryResult.setText(data.diagnosisName);
            rxDetail.setText(data.drugNames);
            date.setText(data.createdTime);
            // 2= 审核中 3=审核通过 4=审核不通过
            if (data.rxStatus == 2) {
                stateBg.setBackgroundColor(Color.parseColor("#549AE2"));
                state.setText("审核中");
            } else if (data.rxStatus == 3) {
                // The status 3 color comes from app resources through the application instance,
                // not from a literal like the other two branches.
                stateBg.setBackgroundColor(DoctorHelperApplication.instance.getResources().getColor(R.color
                                                                                                            .app_color_auxiliary_stress));
                state.setText("审核已通过");
            } else if (data.rxStatus == 4) {
                stateBg.setBackgroundColor(Color.parseColor("#B5B5B5"));
                state.setText("审核未通过");
            }
        }
    }
}
