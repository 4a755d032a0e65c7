/*
 * Shows a personal business-data floor: a title, one row per metric item and a bottom "more" bar.
 * parseStyle takes cell.style.extras and uses it to decorate this view's background, the title and
 * the bar, sets the bar's height and makes the bar open a configured URL. parseData then rebuilds
 * one row per ProAchievementBean, showing its name, value and optional unit, styled by
 * cell.itemStyle. setData always runs parseStyle before parseData, so when the cell has items, the
 * bar's click listener from parseData replaces the one from the style.
 */
package com.jd.dh.app.floor.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.dh.R;
import com.jd.dh.app.floor.bean.ProAchievementBean;
import com.jd.dh.app.floor.cell.JdhdProAchievementCell;
import com.jd.dh.app.floor.utils.JdhdDrawableDecorator;
import com.jd.dh.app.floor.utils.JdhdImageViewDecorator;
import com.jd.dh.app.floor.utils.JdhdTextViewDecorator;
import com.jd.health.berlinlib.tool.openapp.BerlinOpenApp;
import com.jd.health.laputa.platform.core.view.LaputaConstraintLayout;
import com.jd.health.laputa.platform.utils.LaputaCellUtils;

import org.json.JSONObject;

/**
 * 个人业务数据
 *
 */
public class JdhdProAchievementView extends LaputaConstraintLayout<JdhdProAchievementCell> implements View.OnClickListener {

    private LinearLayout itemsContainer;
    private LinearLayout moreBar;

    private TextView moreTitle;
    private ImageView moreIcon;
    private TextView tvTitle;
    /**
     * Each constructor builds this from the application context before calling init. parseData
     * returns early if it is null.
     */
    private LayoutInflater inflater;

    public JdhdProAchievementView(Context context) {
        super(context);
        inflater = LayoutInflater.from(getContext().getApplicationContext());
        init();
    }

    public JdhdProAchievementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(getContext().getApplicationContext());
        init();
    }

    public JdhdProAchievementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(getContext().getApplicationContext());
        init();
    }


    private void init() {
        Context context = getContext().getApplicationContext();
        // Inflates with this view as root, so the children found below belong to this view.
        inflate(context, R.layout.dhapp_floor_pro_achievement, this);

        itemsContainer = (LinearLayout) findViewById(R.id.dhapp_floor_achievement_layout_items_container);

        moreBar = (LinearLayout) findViewById(R.id.dhapp_floor_achievement_layout_more_achievement);

        moreTitle = (TextView) findViewById(R.id.dhapp_floor_achievement_tv_more_title);
        moreIcon = (ImageView) findViewById(R.id.dhapp_floor_achievement_iv_more_icon);
        tvTitle = (TextView) findViewById(R.id.dhapp_floor_achievement_layout_title);
    }

    private void setData(JdhdProAchievementCell dataCell) {
        parseStyle(dataCell);
        parseData(dataCell);
    }

    private void parseStyle(JdhdProAchievementCell mCell) {

        JSONObject styleJsonObject = null;
        if (mCell.style != null) {
            styleJsonObject = mCell.style.extras;
        }
        if (styleJsonObject == null) {
            return;
        }

        // The top-level extras decorate the whole floor, before the title and bottom bar get their
        // own sub-objects.
        JdhdDrawableDecorator.decorate(styleJsonObject, this);

        JSONObject titleStyleObj = styleJsonObject.optJSONObject("customTitleView");
        if (titleStyleObj != null) {
            JdhdTextViewDecorator.decorate(titleStyleObj, tvTitle);
        }

        JSONObject bottomViewObj = styleJsonObject.optJSONObject("customBottomView");
        if (bottomViewObj != null) {
            JdhdDrawableDecorator.decorate(bottomViewObj, moreBar);

            // The height comes as a string and goes through Integer.parseInt, so it must be a
            // decimal integer. For example, "44" becomes setHeightFormat(44, moreBar), while a
            // value such as "44dp" throws NumberFormatException.
            String height = bottomViewObj.optString("height");
            if (!TextUtils.isEmpty(height)) {
                LaputaCellUtils.setHeightFormat(Integer.parseInt(height), moreBar);
            }
            JdhdTextViewDecorator.decorate(bottomViewObj.optJSONObject("title"), moreTitle);
            JdhdImageViewDecorator.decorate(bottomViewObj.optJSONObject("icon"), moreIcon);

            // Kept as final so the listener can read it. A click when this URL is empty does
            // nothing.
            final String openAppUrl = bottomViewObj.optString("url");

            moreBar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(openAppUrl)){
                        BerlinOpenApp.getInstance().openApp(getContext(), openAppUrl);
                    }
                }
            });
        }
    }

    private void parseData(final JdhdProAchievementCell cell){
        // For a null or empty list, or a null inflater, this returns before the container is
        // cleared. Rows from an earlier bind then stay, and the bar keeps the listener set in
        // parseStyle.
        if(cell.items == null || cell.items.size() < 1 || inflater == null){
            return;
        }

        // Clearing first means a rebind replaces the rows instead of adding to them. For example,
        // three beans always give exactly three rows.
        itemsContainer.removeAllViews();

        for (final ProAchievementBean proAchieveBean : cell.items) {
            // attachToRoot is false, so the row takes its layout params from the container but is
            // added only by the addView call at the end of the loop.
            View itemView = inflater.inflate(R.layout.dhapp_floor_item_pro_achievement, itemsContainer, false);
            TextView titleTv = (TextView) itemView.findViewById(R.id.dhapp_floor_item_achievement_tv_title);
            TextView numberTv = (TextView) itemView.findViewById(R.id.dhapp_floor_item_achievement_tv_number);
            final TextView tagTv = (TextView) itemView.findViewById(R.id.dhapp_floor_item_achievement_tv_tag);

            // Row styling and the row click depend on cell.itemStyle. Without it, rows keep the
            // layout's default look and get no click listener, even if the bean has a URL.
            if (cell.itemStyle != null) {
                JdhdTextViewDecorator.decorate(cell.itemStyle.optJSONObject("title"), titleTv);
                JdhdTextViewDecorator.decorate(cell.itemStyle.optJSONObject("value"), numberTv);
                JdhdTextViewDecorator.decorate(cell.itemStyle.optJSONObject("mark"), tagTv);


                if (!TextUtils.isEmpty(proAchieveBean.url)) {

                    itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BerlinOpenApp.getInstance().openApp(getContext().getApplicationContext(), proAchieveBean.url);
                        }
                    });
                }
            }
            titleTv.setText(proAchieveBean.name);
            numberTv.setText(proAchieveBean.value);
            // A null or empty unit hides the tag. Otherwise the tag is shown with the unit as its
            // text.
            if (TextUtils.isEmpty(proAchieveBean.unit)) {
                tagTv.setVisibility(GONE);
            } else {
                tagTv.setVisibility(VISIBLE);
                tagTv.setText(proAchieveBean.unit);
            }

            itemsContainer.addView(itemView);
        }

        // Set after the loop, this replaces any bar listener from parseStyle. It passes cell.h5Url
        // to openApp as it is.
        moreBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BerlinOpenApp.getInstance().openApp(getContext().getApplicationContext(), cell.h5Url);
            }
        });
    }

    @Override
    public void unBindView(JdhdProAchievementCell dataCell) {

    }

    /**
     * cellInit and bindView both run the full setData, so styling and rows are rebuilt on every
     * bind.
     */
    @Override
    public void cellInit(JdhdProAchievementCell dataCell) {
        setData(dataCell);
    }

    @Override
    public void bindView(JdhdProAchievementCell dataCell) {
        setData(dataCell);
    }

    @Override
    public void onClick(View view) {

    }
}
