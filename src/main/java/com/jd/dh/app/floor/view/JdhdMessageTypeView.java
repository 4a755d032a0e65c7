/*
 * Renders one message-category row with an icon, an unread badge, the category name, the latest
 * title and its time, and opens the row's router link when tapped. Constructors run init to
 * inflate the layout and cache the children. cellInit and bindView both call setData, which
 * applies the style extras first and then fills in the content. The router link is kept in a field
 * between binding and clicking. The divider line is hidden only for the last cell of its parent
 * group.
 */
package com.jd.dh.app.floor.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.jd.dh.R;
import com.jd.dh.app.floor.cell.JdhdMessageTypeCell;
import com.jd.dh.app.floor.utils.JdhdImageViewDecorator;
import com.jd.dh.app.floor.utils.JdhdTextViewDecorator;
import com.jd.health.berlinlib.tool.openapp.BerlinOpenApp;
import com.jd.health.laputa.platform.core.view.LaputaConstraintLayout;
import com.jd.health.laputa.platform.utils.LaputaCellUtils;

import org.json.JSONObject;

public class JdhdMessageTypeView extends LaputaConstraintLayout<JdhdMessageTypeCell> implements View.OnClickListener{
    /**
     * Link from the bound cell, refreshed on each non-null bind and passed unchanged to
     * BerlinOpenApp on a tap.
     */
    private String routerUrl;
    private ConstraintLayout msgRootLayout;
    private ImageView msgIconIv;
    private TextView msgBadgeTv;
    private TextView msgTitleTv;
    private TextView msgContentTv;
    private TextView msgTimeTv;
    private View msgLineView;

    public JdhdMessageTypeView(Context context) {
        super(context);
        init();
    }

    public JdhdMessageTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JdhdMessageTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs once from each constructor; every later bind relies on the child fields assigned here,
     * and the root layout is the only view that receives the click listener.
     */
    private void init() {
        inflate(getContext(), R.layout.dhapp_floor_message_type,this);
        this.msgRootLayout = findViewById(R.id.item_msg_cl);
        this.msgIconIv = findViewById(R.id.item_msg_center_icon);
        this.msgBadgeTv = findViewById(R.id.item_msg_center_badge);
        this.msgTitleTv = findViewById(R.id.item_msg_center_title);
        this.msgContentTv = findViewById(R.id.item_msg_center_content);
        this.msgTimeTv = findViewById(R.id.item_msg_center_time);
        this.msgLineView = findViewById(R.id.item_msg_center_line);
        msgRootLayout.setOnClickListener(this);
    }

    private void setData(JdhdMessageTypeCell cell){
        parseStyle(cell);
        parseData(cell);
    }

    private void parseStyle(JdhdMessageTypeCell cell){
        JSONObject extras = cell.style == null ? null : cell.style.extras;
        if (extras == null) return;
        String height = extras.optString("height");
        // Row height falls back to 80 when extras has no height, and "height":"96" gives 96. The
        // height is applied to the root layout, not to this view.
        int realHeight = !TextUtils.isEmpty(height) ? Integer.parseInt(height) : 80;
        LaputaCellUtils.setHeightFormat(realHeight, msgRootLayout);
        String bgColor = extras.optString("bgColor");
        if (!TextUtils.isEmpty(bgColor)) {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; the parsed color
            // replaces the root layout's background.
            msgRootLayout.setBackgroundColor(Color.parseColor(bgColor));
        }
        JdhdImageViewDecorator.decorate(extras.optJSONObject("icon"), msgIconIv);
        JdhdTextViewDecorator.decorate(extras.optJSONObject("title"), msgTitleTv);
        JdhdTextViewDecorator.decorate(extras.optJSONObject("content"), msgContentTv);
        JdhdTextViewDecorator.decorate(extras.optJSONObject("time"), msgTimeTv);
    }

    /**
     * 将cell数据填充到视图中
     * @param cell
     */
    private void parseData(JdhdMessageTypeCell cell){
        if (null != cell) {
            routerUrl = cell.routerUrl;
            // 设置消息icon
            if (!TextUtils.isEmpty(cell.picUrl)) {
                msgIconIv.setVisibility(View.VISIBLE);
                // Loaded asynchronously by Glide, with ddtl_image_error shown if the load fails.
                Glide.with((Context) getContext()).load(cell.picUrl).error(com.jd.dh.R.drawable.ddtl_image_error).into(msgIconIv);
            } else {
                // Without a picture the icon still stays visible and shows the same error
                // drawable, so every row has its icon slot filled.
                msgIconIv.setVisibility(View.VISIBLE);
                msgIconIv.setImageResource(com.jd.dh.R.drawable.ddtl_image_error);
            }

            // 消息未读数
            if (cell.unReadNum > 0) {
                // The badge shows the raw count with no cap, so 7 shows "7" and 150 shows "150"; a
                // count of zero or less hides the badge with GONE.
                msgBadgeTv.setVisibility(View.VISIBLE);
                msgBadgeTv.setText(String.valueOf(cell.unReadNum));
            } else {
                msgBadgeTv.setVisibility(View.GONE);
                msgBadgeTv.setText("");
            }

            // 消息标题
            if (!TextUtils.isEmpty(cell.msgCategoryName)) {
                msgTitleTv.setVisibility(View.VISIBLE);
                msgTitleTv.setText(cell.msgCategoryName);
            } else {
                // Empty text fields become INVISIBLE and keep their space; the text is cleared so
                // nothing from a previously bound cell remains.
                msgTitleTv.setVisibility(View.INVISIBLE);
                msgTitleTv.setText("");
            }

            // 消息内容
            if (!TextUtils.isEmpty(cell.newTitle)) {
                msgContentTv.setVisibility(View.VISIBLE);
                msgContentTv.setText(cell.newTitle);
            } else {
                msgContentTv.setVisibility(View.INVISIBLE);
                msgContentTv.setText("");
            }

            if (!TextUtils.isEmpty(cell.newTime)) {
                msgTimeTv.setVisibility(View.VISIBLE);
                msgTimeTv.setText(cell.newTime);
            } else {
                msgTimeTv.setVisibility(View.INVISIBLE);
                msgTimeTv.setText("");
            }

            // The divider shows on every row except the last: with 4 cells, pos 3 hides the line
            // and pos 0 to 2 show it. A missing parent or an empty list shows it.
            if (cell.parent != null && cell.parent.getCells() != null && !cell.parent.getCells().isEmpty()) {
                if (cell.pos == cell.parent.getCells().size() - 1) {
                    msgLineView.setVisibility(View.GONE); // 最后一条不需要画线
                } else {
                    msgLineView.setVisibility(View.VISIBLE);
                }
            }else {
                msgLineView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void cellInit(JdhdMessageTypeCell cell) {
        setData(cell);

    }

    @Override
    public void bindView(JdhdMessageTypeCell cell) {
        setData(cell);
    }

    @Override
    public void unBindView(JdhdMessageTypeCell cell) {

    }

    @Override
    public void onClick(View v) {
        // Reacts only to the root layout, the one view this listener is registered on.
        if (R.id.item_msg_cl == v.getId()){
            if(!TextUtils.isEmpty(routerUrl)) {
                // The link is opened as given, without wrapping or encoding, using the application
                // context instead of the view's context.
                BerlinOpenApp.getInstance().openApp(getContext().getApplicationContext(), routerUrl);
            }
        }
    }

}
