/*
 * Renders one message entry (publish time, optional cover image, title and content) inside a
 * Laputa floor list and opens the entry's redirect address when tapped. Each constructor runs
 * init, which inflates the layout and caches the child views. The platform then calls cellInit or
 * bindView, and both run setData: parseStyle applies the cell's style extras, then parseData fills
 * in text, image and the trailing spacer. parseData keeps redirectUrl in a field that onClick
 * reads later, so a tap uses the redirect of the most recently bound non-null cell.
 */
package com.jd.dh.app.floor.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.jd.dh.R;
import com.jd.dh.app.floor.cell.JdhdMessageContentCell;
import com.jd.dh.app.floor.utils.JdhdMarginDecorator;
import com.jd.dh.app.floor.utils.JdhdTextViewDecorator;
import com.jd.health.berlinlib.tool.openapp.BerlinOpenApp;
import com.jd.health.laputa.platform.core.view.LaputaConstraintLayout;
import com.jd.health.laputa.platform.utils.LaputaCellUtils;

import java.net.URLEncoder;

import org.json.JSONObject;

public class JdhdMessageContentView extends LaputaConstraintLayout<JdhdMessageContentCell> implements View.OnClickListener{

    /**
     * Redirect address of the bound cell, stored by parseData for onClick; when it is empty or
     * null a tap does nothing.
     */
    private String redirectUrl;
    private ConstraintLayout msgListRootLayout;
    private TextView msgListTimeTv;
    private CardView msgListCv;
    private ImageView msgListCoverIv;
    private TextView msgListTitleTv;
    private TextView msgListContentTv;
    private LinearLayout mItemMsgListLl;
    /**
     * Bottom spacer, shown only when this cell is the last of its parent's cells.
     */
    private View msgListPlaceView;

    public JdhdMessageContentView(Context context) {
        super(context);
        init();
    }

    public JdhdMessageContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JdhdMessageContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from every constructor before any bind, because both parse methods dereference the
     * fields assigned here; the click listener goes on the root so the whole entry reacts to taps.
     */
    private void init() {
        inflate(getContext(), R.layout.dhapp_floor_message_content,this);
        this.msgListRootLayout = findViewById(R.id.item_msg_list_cl);
        this.msgListTimeTv = findViewById(R.id.item_msg_list_time);
        this.msgListCoverIv = findViewById(R.id.item_msg_list_cover);
        this.msgListTitleTv = findViewById(R.id.item_msg_list_title);
        this.msgListContentTv = findViewById(R.id.item_msg_list_content);
        this.mItemMsgListLl= findViewById(R.id.item_msg_list_ll);
        this.msgListPlaceView=findViewById(R.id.item_msg_list_place);
        msgListRootLayout.setOnClickListener(this);
    }

    /**
     * Style is applied before data, so the data step's text and visibility settings are the last
     * ones written to each child.
     */
    private void setData(JdhdMessageContentCell cell){
        parseStyle(cell);
        parseData(cell);

    }

    private void parseStyle(JdhdMessageContentCell cell){
        // A missing style and a style without extras both skip styling, and the views keep
        // whatever styling they already had.
        JSONObject extras = cell.style == null ? null : cell.style.extras;
        if (extras == null) return;
        String bgColor = extras.optString("bgColor");
        if (!TextUtils.isEmpty(bgColor)) {
            // 背景色暂不生效
        }
        // Each decorator gets the sub-object of extras for its view's role; optJSONObject returns
        // null when that key is absent.
        JdhdTextViewDecorator.decorate(extras.optJSONObject("time"), msgListTimeTv);
        JSONObject card = extras.optJSONObject("card");
        JSONObject icon = extras.optJSONObject("icon");
        if (icon != null) {
            JdhdMarginDecorator.decorate(icon.optJSONArray("margin"), msgListCoverIv);
            String height = icon.optString("height");
            // Icon height falls back to 140 when the key is missing or empty:
            // {"icon":{"height":"120"}} gives 120, {"icon":{}} gives 140.
            int realHeight = !TextUtils.isEmpty(height) ? Integer.parseInt(height) : 140;
            LaputaCellUtils.setHeightFormat(realHeight, msgListCoverIv);
        }
        JdhdTextViewDecorator.decorate(extras.optJSONObject("title"), msgListTitleTv);
        JdhdTextViewDecorator.decorate(extras.optJSONObject("content"), msgListContentTv);

    }
    /**
     * 将cell数据填充到视图中
     * @param cell
     */
    private void parseData(JdhdMessageContentCell cell){
        if (null != cell) {
            // Assigned on every bind, even when it is null, so a recycled view never keeps the
            // previous cell's target.
            redirectUrl = cell.redirectUrl;
            if (!TextUtils.isEmpty(cell.pubTime)) {
                msgListTimeTv.setVisibility(VISIBLE);
                msgListTimeTv.setText(cell.pubTime);
            } else {
                // An empty time becomes INVISIBLE rather than GONE, so it still takes its space in
                // the layout; clearing the text drops any value left from an earlier cell.
                msgListTimeTv.setVisibility(INVISIBLE);
                msgListTimeTv.setText("");
            }

            if (!TextUtils.isEmpty(cell.picUrl)) {
                msgListCoverIv.setVisibility(VISIBLE);
                // Glide loads the cover asynchronously and shows ddtl_image_error if the load
                // fails.
                Glide.with((Context) getContext()).load(cell.picUrl).error(com.jd.dh.R.drawable.ddtl_image_error).into(msgListCoverIv);
            } else {
                // Without a picture the cover is GONE and frees its space, unlike the text fields,
                // which stay INVISIBLE.
                msgListCoverIv.setVisibility(GONE);
            }

            if (!TextUtils.isEmpty(cell.title)) {
                msgListTitleTv.setVisibility(VISIBLE);
                msgListTitleTv.setText(cell.title);
            } else {
                msgListTitleTv.setVisibility(INVISIBLE);
                msgListTitleTv.setText("");
            }
            if (!TextUtils.isEmpty(cell.content)) {
                msgListContentTv.setVisibility(VISIBLE);
                msgListContentTv.setText(cell.content);
            } else {
                msgListContentTv.setVisibility(INVISIBLE);
                msgListContentTv.setText("");
            }

            // The spacer shows when pos equals the parent's last index: with 3 cells, pos 2 shows
            // it and pos 0 or 1 hides it. A missing parent or an empty list also hides it.
            if (cell.parent != null && cell.parent.getCells() != null && !cell.parent.getCells().isEmpty()) {
                if (cell.pos == cell.parent.getCells().size() - 1) {
                    msgListPlaceView.setVisibility(VISIBLE);
                } else {
                    msgListPlaceView.setVisibility(GONE);
                }
            }else {
                msgListPlaceView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void cellInit(JdhdMessageContentCell cell) {
        setData(cell);
    }

    @Override
    public void bindView(JdhdMessageContentCell cell) {
        setData(cell);
    }

    @Override
    public void unBindView(JdhdMessageContentCell cell) {

    }

    @Override
    public void onClick(View v) {
        // Reacts only to the root layout, where init registered this listener.
        if (com.jd.dh.R.id.item_msg_list_cl == v.getId()){
            try{
                if(!TextUtils.isEmpty(redirectUrl)) {
                    // The redirect is URL-encoded as UTF-8 before it goes into the url field of
                    // the params JSON, so its own quote, ? or & characters cannot break the
                    // surrounding link or the JSON.
                    String data = "openApp.jdDoctor://virtual?params={\"category\":\"jump\",\"des\":\"m\",\"url\":\"" + URLEncoder.encode(redirectUrl, "UTF-8") + "\"}";
                    BerlinOpenApp.getInstance().openApp(v.getContext(), data);
                }
            }catch (Exception e){
                // An encoding or launch failure is only printed, and the tap then has no effect.
                e.printStackTrace();
            }


        }
    }

}
