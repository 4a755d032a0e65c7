/*
 * Lists quick inquiries, plus one footer row after the last item whenever the list is non-empty.
 * getItemCount adds the footer, getItemViewType gives the last position the tips type, and
 * onCreateViewHolder inflates either an inquiry row or the footer from that type.
 * setQuickInquiryEntity fills each inquiry row with patient details, an emergency icon, the price,
 * an unread flag, a description with a colored prefix and a row of labels. Row clicks go to the
 * listener set through setOnInquiryClickListener, and setDataList swaps the list and redraws every
 * row.
 */
package com.jd.dh.app.ui.inquiry.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.dh.R;
import com.jd.dh.app.Bean.DiagLabelEntity;
import com.jd.dh.app.Bean.QuickInquiryBean;
import com.jd.dh.app.data.InquiryConstants;
import com.jd.dh.app.widgets.recyclerview.holder.BaseViewHolder;

import java.util.List;

public class QuickInquiryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored as given, not copied; it may be null until setDataList is called.
     */
    private List<QuickInquiryBean> mDataList;
    private static final int ITEM_TYPE_NORMAL = 1;
    private static final int ITEM_TYPE_TIPS = 2;
    /**
     * May be null; clicks are then ignored.
     */
    private OnQuickInquiryClickListener mOnInquiryClickListener;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than ITEM_TYPE_NORMAL gets the footer layout.
        if (viewType == ITEM_TYPE_NORMAL) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quick_inquiry_recycler, parent, false);
            return new QuickInquiryItemViewHolder(itemView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quick_inquiry_recycler_footer, parent, false);
            return new NotMoreDataItemViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer holders are left unbound, so the footer position, which equals the list size, is
        // never used as an index.
        if (holder instanceof QuickInquiryItemViewHolder) {
            QuickInquiryBean entity = mDataList.get(position);
            QuickInquiryItemViewHolder recordHolder = (QuickInquiryItemViewHolder) holder;
            recordHolder.setQuickInquiryEntity(entity);
        }
    }

    @Override
    public int getItemCount() {
        // one extra footer item when the list is not empty
        return mDataList != null && mDataList.size() > 0 ? mDataList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 inquiries the count is 4, so position 3 is the footer and positions 0 to
        // 2 are rows; an empty or null list gives a count of 0, and no position is asked for.
        return position == getItemCount() - 1 ? ITEM_TYPE_TIPS : ITEM_TYPE_NORMAL;
    }

    public void setDataList(List<QuickInquiryBean> mDataList) {
        this.mDataList = mDataList;
        // A full refresh is used because the size, and with it the footer position, can change.
        notifyDataSetChanged();
    }

    public void setOnInquiryClickListener(OnQuickInquiryClickListener onInquiryClickListener) {
        this.mOnInquiryClickListener = onInquiryClickListener;
    }

    /**
     * Footer row; nothing is bound to it, so it shows only what its layout holds.
     */
    public class NotMoreDataItemViewHolder extends BaseViewHolder {

        public NotMoreDataItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class QuickInquiryItemViewHolder extends BaseViewHolder {

        private TextView mAgeView;
        private TextView mNameView;
        private TextView mDescView;
        private ImageView mUnreadFlagView;
        private ImageView mEmergency;
        private TextView mPriceView;
        private TextView mOrderTimeView;
        private LinearLayout labelListView;
        private TextView mGenderView;

        public QuickInquiryItemViewHolder(View itemView) {
            super(itemView);

            mEmergency = (ImageView) itemView.findViewById(R.id.iv_emergency);
            mAgeView = (TextView) itemView.findViewById(R.id.tv_age);
            mNameView = (TextView) itemView.findViewById(R.id.tv_name);
            mDescView = (TextView) itemView.findViewById(R.id.tv_desc);
            mGenderView = (TextView) itemView.findViewById(R.id.tv_gender);
            mUnreadFlagView = (ImageView) itemView.findViewById(R.id.iv_unread_flag);
            mOrderTimeView = (TextView) itemView.findViewById(R.id.tv_order_time);
            labelListView = itemView.findViewById(R.id.ll_label_list);
            mPriceView = (TextView) itemView.findViewById(R.id.tv_price);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The position is read at click time, not bind time. The checks skip clicks
                    // while no position is known and clicks on the footer, whose position equals
                    // mDataList.size().
                    int position = getLayoutPosition();
                    if (position != RecyclerView.NO_POSITION && mOnInquiryClickListener != null
                            && mDataList != null && position < mDataList.size()) {
                        mOnInquiryClickListener.onQuickInquiryClick(QuickInquiryListAdapter.this, position,
                                mDataList.get(position));
                    }
                }
            });
        }

        void setQuickInquiryEntity(QuickInquiryBean item) {
            // Reset on every bind because holders are recycled; the icon is shown again only if a
            // label with style 1 is found below.
            mEmergency.setVisibility(View.GONE);

            // label style 1 marks an emergency inquiry
            if (item.specialLabels != null && item.specialLabels.size() > 0) {
                for (DiagLabelEntity entity : item.specialLabels) {
                    if (entity.style == 1) {
                        mEmergency.setVisibility(View.VISIBLE);
                        break;
                    }

                }
            }

            mNameView.setText(item != null ? item.patientName : itemView.getContext().getString(R.string.app_num_placeholder));
            // A patientSex of 1 shows male, and every other value shows female.
            mGenderView.setText(item != null ? item.patientSex == 1 ? itemView.getContext().getString(R.string.ddtl_male) :
                    itemView.getContext().getString(R.string.ddtl_female) : itemView.getContext().getString(R.string.app_num_placeholder));

            mAgeView.setText(item != null ? item.patientAgeString : itemView.getContext().getString(R.string.app_num_placeholder));
            // A null or empty price string hides the price view instead of showing blank text.
            if (TextUtils.isEmpty(item.addPriceStr)) {
                mPriceView.setVisibility(View.GONE);
            } else {
                mPriceView.setText(item.addPriceStr);
                mPriceView.setVisibility(View.VISIBLE);
            }


            // The unread dot shows unless the item is marked readed.
            mUnreadFlagView.setVisibility(item != null && item.readed ? View.GONE : View.VISIBLE);
            mOrderTimeView.setText(item != null ? item.orderTime : itemView.getContext().getString(R.string.app_time_placeholder));

            // The disease text, or a placeholder when it is empty, is put into the
            // illness_desc_format string.
            SpannableString descTemplates = new SpannableString(itemView.getContext().getString(R.string.illness_desc_format,
                    item != null && !TextUtils.isEmpty(item.diseaseDesc) ? item.diseaseDesc
                            : itemView.getContext().getString(R.string.app_num_placeholder)));
            // Colors characters 0 to 4 of the formatted text gray; setSpan throws
            // IndexOutOfBoundsException if that text is shorter than five characters.
            descTemplates.setSpan(new ForegroundColorSpan(Color.parseColor("#999BAA")), 0, 5, (Spannable.SPAN_INCLUSIVE_INCLUSIVE));
            mDescView.setText(descTemplates);

            int labelLength = item.specialLabels == null ? 0 : item.specialLabels.size();
            // Old label views are cleared on every bind so a recycled holder does not keep the
            // previous item's labels.
            labelListView.removeAllViews();
            // With no labels at all, the row is hidden and the method ends here.
            if (labelLength < 1) {
                labelListView.setVisibility(View.GONE);
                return;
            } else {
                labelListView.setVisibility(View.VISIBLE);
            }
            // only labels with style 0 are shown in the label list
            int index = 0;
            // Only labels with style 0 become views; for example, styles [1, 0, 0] add two views,
            // while [1] alone leaves index at 0, so the row is hidden even though labelLength is
            // 1.
            for (int i = 0; i < labelLength; i++) {
                if (item.specialLabels.get(i).style == 0) {
                    index++;
                    // Inflated with a null parent, so the layout params on the label layout's root
                    // are not applied before addView.
                    View view = LayoutInflater.from(labelListView.getContext())
                            .inflate(R.layout.list_item_quick_inquiry_label, null, false);

                    TextView labelView = view.findViewById(R.id.tv_label);

                    // InquiryConstants sets the text and look of the label view from this label
                    // entity.
                    InquiryConstants.setInquiryLabeContent(labelView, item.specialLabels.get(i), 2);
                    labelListView.addView(view);


                }
            }
            if (index == 0) {
                labelListView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Gets the adapter, the adapter position and the clicked inquiry; it is called only for
     * inquiry rows, never for the footer.
     */
    public interface OnQuickInquiryClickListener {

        void onQuickInquiryClick(RecyclerView.Adapter adapter, int position, QuickInquiryBean entity);
    }

}
