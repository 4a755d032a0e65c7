/*
 * Builds a recent-appointments floor: a styled title, a divider, a right icon, and a container
 * that gets one single-line TextView for each reservation string. cellInit and bindView both call
 * setData. setData first reads the style extras, keeping the per-item style in the itemStyle
 * field, and then rebuilds the list so each new row can be decorated with that style. Tapping
 * anywhere on the floor opens the cell's url through BerlinOpenApp.
 */
package com.jd.dh.app.floor.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.dh.R;
import com.jd.dh.app.floor.cell.JdhdNearlyAppointmentCell;
import com.jd.dh.app.floor.utils.JdhdDividerDecorator;
import com.jd.dh.app.floor.utils.JdhdDrawableDecorator;
import com.jd.dh.app.floor.utils.JdhdImageViewDecorator;
import com.jd.dh.app.floor.utils.JdhdTextViewDecorator;
import com.jd.health.berlinlib.tool.openapp.BerlinOpenApp;
import com.jd.health.laputa.platform.core.view.LaputaConstraintLayout;
import com.jd.health.laputa.platform.utils.LaputaCellUtils;

import org.json.JSONObject;

/**
 * 功能描述: 最近预约
 * 1. 设置楼层style
 * 2. 设置标题customTitle
 * 3. 设置右侧图标
 * 4. 设置要循环的内容，即预约
 * 5. 设置item内容
 *
 * 跳转：跳往指定页面
 *
 */
public class JdhdNearlyAppointmentView extends LaputaConstraintLayout<JdhdNearlyAppointmentCell> implements View.OnClickListener {

    /**
     * Style for each reservation row, taken from customAppointItem. If a later cell has no extras,
     * the value from an earlier bind stays, because parseStyle returns before it reaches this
     * assignment.
     */
    private JSONObject itemStyle = null;
    private TextView tvTitle;
    private View vDivider;
    private ImageView rightIcon;
    private LinearLayout contentsLayout;

    public JdhdNearlyAppointmentView(Context context) {
        super(context);
        init();
    }

    public JdhdNearlyAppointmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JdhdNearlyAppointmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.dhapp_floor_appointment,this);
        tvTitle = (TextView) findViewById(R.id.dhapp_floor_inquiry_appoint_tv_title);
        vDivider = findViewById(R.id.dhapp_floor_inquiry_appoint_v_divider);
        rightIcon = (ImageView) findViewById(R.id.dhapp_floor_inquiry_appoint_iv_right_arrow);
        contentsLayout = (LinearLayout) findViewById(R.id.dhapp_floor_inquiry_appoint_layout_appointments);
    }

    private void setData(JdhdNearlyAppointmentCell cell){
        parseStyle(cell);
        parseData(cell);
    }

    private void parseStyle(JdhdNearlyAppointmentCell cell) {
        JSONObject extras = cell.style == null ? null : cell.style.extras;
        if (extras == null) return;
        // Sets the floor to wrap its height, so its size follows the number of reservation rows
        // added later.
        LaputaCellUtils.wrapHeight(this);
        // The whole extras object decorates this view itself, while the named sub-objects style
        // the individual children.
        JdhdDrawableDecorator.decorate(extras, this);
        JdhdTextViewDecorator.decorate(extras.optJSONObject("customTitle"), tvTitle);
        JdhdDividerDecorator.decorate(extras.optJSONObject("customDivider"), vDivider);
        JdhdImageViewDecorator.decorate(extras.optJSONObject("customRightIcon"), rightIcon);
        JdhdDrawableDecorator.decorate(extras.optJSONObject("customItemsContainer"), contentsLayout);
        itemStyle = extras.optJSONObject("customAppointItem");
        // Height is written once more as the last style step, after every decorator above has run.
        LaputaCellUtils.setHeightFormat(-2, this);
    }

    /**
     * 将cell数据填充到视图中
     * @param cell
     */
    private void parseData(JdhdNearlyAppointmentCell cell){
        tvTitle.setText(cell.name); // 标题
        // Old rows are removed before the list is rebuilt, so a recycled view never shows the
        // previous cell's reservations; a null list leaves the container empty.
        contentsLayout.removeAllViews();
        if (cell.reservations != null) {
            for (String item : cell.reservations) {
                TextView textView = new TextView(getContext());
                textView.setText(item);
                // Each reservation takes one line and is cut with an ending ellipsis when it is
                // too long.
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                contentsLayout.addView(textView);
                // The item style is applied after addView, to a row already attached to the
                // container.
                if (itemStyle != null) {
                    JdhdTextViewDecorator.decorate(itemStyle, textView);
                }
            }
        }
        // A new listener replaces the previous one on each bind and captures this cell, so a tap
        // reads the url of the most recently bound cell; an empty url makes the tap do nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = cell.url;
                if (!TextUtils.isEmpty(url)) {
                    BerlinOpenApp.getInstance().openApp(getContext(), url);
                }
            }
        });

    }

    @Override
    public void cellInit(JdhdNearlyAppointmentCell cell) {
        setData(cell);
    }

    @Override
    public void bindView(JdhdNearlyAppointmentCell cell) {
        setData(cell);
    }

    @Override
    public void unBindView(JdhdNearlyAppointmentCell cell) {

    }

    @Override
    public void onClick(View v) {

    }
}
