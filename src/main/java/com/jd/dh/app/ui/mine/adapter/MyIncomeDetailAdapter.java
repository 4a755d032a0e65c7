/*
 * Adapts a grouped income list in which month header items (type 0) and income entries (type 1)
 * share one list. The constructor registers a layout and a holder class for each type. getViewType
 * takes the type straight from each item, so every item must report 0 or 1. Level0Item fills a
 * header's month text, and Level1Item formats an entry's title, signed amount, colour and date
 * from the entry's type.
 */
package com.jd.dh.app.ui.mine.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.dh.R;
import com.jd.dh.app.DoctorHelperApplication;
import com.jd.dh.app.api.mine.IncomeDetailEntity;
import com.jd.dh.app.api.mine.IncomeDetailMonthWrapperEntity;
import com.jd.dh.app.widgets.recyclerview.adapter.BaseMultiItemQuickAdapter;
import com.jd.dh.app.widgets.recyclerview.adapter.BaseQuickAdapter;
import com.jd.dh.app.widgets.recyclerview.entity.MultiItemEntity;
import com.jd.dh.app.widgets.recyclerview.holder.BaseViewHolder;
import com.jd.dh.app.widgets.recyclerview.holder.RecyclerViewHolder;

import java.util.List;

/**
 * 我的收益分组列表适配器.
 */
public class MyIncomeDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public MyIncomeDetailAdapter(RecyclerView recyclerView, List<MultiItemEntity> dataList) {
        super(recyclerView, dataList);
        addItemType(TYPE_LEVEL_0,R.layout.item_myincome_detail_level0,Level0Item.class);
        addItemType(TYPE_LEVEL_1,R.layout.item_myincome_detail_level1,Level1Item.class);
    }

    @Override
    protected int getViewType(MultiItemEntity item) {
        // The item's own type picks its row; a type other than the two registered ones has no
        // layout or holder here.
        return item.getItemType();
    }

    @Override
    protected String getItemKey(MultiItemEntity entity) {
        // The key depends only on the type, so every item of the same type gets the same key, for
        // example "1_" for all income entries.
        return entity.getItemType() + "_";
    }

    public static class Level0Item extends RecyclerViewHolder<BaseQuickAdapter, BaseViewHolder, IncomeDetailMonthWrapperEntity> {
        TextView month;

        public Level0Item(BaseQuickAdapter adapter) {
            super(adapter);
        }

        @Override
        public void convert(BaseViewHolder holder, IncomeDetailMonthWrapperEntity item, int position, boolean isScrolling) {
            month = (TextView) holder.getView(R.id.month);
            month.setText(item.monthNumber);
        }
    }

    public static class Level1Item extends RecyclerViewHolder<BaseQuickAdapter, BaseViewHolder, IncomeDetailEntity> {
        TextView title;
        TextView date;
        TextView money;

        public Level1Item(BaseQuickAdapter adapter) {
            super(adapter);
        }

        @Override
        public void convert(BaseViewHolder holder, IncomeDetailEntity item, int position, boolean isScrolling) {
            title = (TextView) holder.getView(R.id.title);
            date = (TextView) holder.getView(R.id.date);
            money = (TextView) holder.getView(R.id.money);
            // Type 1 shows "typeDes-patientName" and a plus amount in the warn colour, type 2
            // shows typeDes alone with a plus amount in a fixed red, and type 3 shows the patient
            // form with a minus amount. For example, type 3 with money 12.5 shows "-12.5". Any
            // other type leaves the title, amount and colour from the row's previous bind. Types 1
            // to 3 call toString on money, so a null amount throws NullPointerException.
            if (item.type == 1) {
                title.setText(item.typeDes+"-"+item.patientName);
                money.setText("+"+item.money.toString());
                Resources res = DoctorHelperApplication.instance.getResources();
                money.setTextColor(res.getColor(R.color.app_color_auxiliary_warn));
            } else if (item.type == 2) {
                title.setText(item.typeDes);
                money.setText("+"+item.money.toString());
                money.setTextColor(Color.parseColor("#ED2945"));
            } else if (item.type == 3) {
                title.setText(item.typeDes+"-"+item.patientName);
                money.setText("-"+item.money.toString());
                Resources res = DoctorHelperApplication.instance.getResources();
                money.setTextColor(res.getColor(R.color.app_color_stress_text));
            }
            // The date is set for every type, including types that skip the branches above.
            date.setText(item.earningDate);
        }
    }
}
