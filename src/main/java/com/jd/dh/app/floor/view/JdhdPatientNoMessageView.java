/*
 * Shows the empty state of a patient message list: a picture and two lines of text inside a layout
 * whose height follows the cell. The constructors inflate the layout and cache its views. On
 * cellInit and bindView, setData styles those views from the cell's style extras. intOrBindData
 * then sets the height of the empty layout from the cell's RecycleViewHeight.
 */
package com.jd.dh.app.floor.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jd.dh.R;
import com.jd.dh.app.floor.cell.JdhdPatientNoMessageCell;
import com.jd.dh.app.floor.utils.JdhdTextViewDecorator;
import com.jd.health.laputa.platform.core.view.LaputaConstraintLayout;
import com.jd.health.laputa.platform.utils.LaputaCellUtils;

import org.json.JSONObject;

/**
 * 患者消息列表空白View
 *
 */
public class JdhdPatientNoMessageView extends LaputaConstraintLayout<JdhdPatientNoMessageCell> implements View.OnClickListener {

    /**
     * Container whose height intOrBindData sets from the cell's RecycleViewHeight.
     */
    private LinearLayout msgEmptyLayout;
    private ImageView errorPicIv;
    private TextView errorTipsTv;
    private TextView touchRefreshTv;

    public JdhdPatientNoMessageView(Context context) {
        super(context);
        init();
    }

    public JdhdPatientNoMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JdhdPatientNoMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflating with this view as root attaches the layout's children to it, so the findViewById
     * calls below find them. Every constructor runs this before any binding, because parseStyle
     * and intOrBindData read these fields.
     */
    private void init(){
        inflate(getContext(), R.layout.dhapp_floor_patient_no_message, this);
        msgEmptyLayout = (LinearLayout) findViewById(R.id.patient_message_empty);
        errorPicIv = (ImageView) findViewById(R.id.iv_error_pic);
        errorTipsTv = (TextView) findViewById(R.id.tv_error_tips);
        touchRefreshTv = (TextView) findViewById(R.id.tv_touch_refresh);
    }

    private void setData(JdhdPatientNoMessageCell dataCell) {
        parseStyle(dataCell);
        parseData(dataCell);
    }

    /**
     * When the cell has no style, or its extras are null, this returns at once and the views keep
     * whatever look they already had.
     */
    private void parseStyle(JdhdPatientNoMessageCell mCell){

        JSONObject styleJsonObject = null;
        if (mCell.style != null) {
            styleJsonObject = mCell.style.extras;
        }
        if (styleJsonObject == null) {
            return;
        }

        JSONObject image = styleJsonObject.optJSONObject("image");
        if(image != null){
            // optString gives an empty string for a missing "url" key, so the check below covers
            // both a missing and a blank URL.
            String url = image.optString("url");
            if(!TextUtils.isEmpty(url)){
                // If the load fails, Glide shows ddtl_image_error instead of the picture.
                Glide.with(getContext()).load(url)
                        .error(R.drawable.ddtl_image_error)
                        .into(errorPicIv);
            }
        }

        // optJSONObject returns null for a missing key, and that null goes straight to the
        // decorator for "titleTop" and for "titleBottom".
        JdhdTextViewDecorator.decorate(styleJsonObject.optJSONObject("titleTop"), errorTipsTv);
        JdhdTextViewDecorator.decorate(styleJsonObject.optJSONObject("titleBottom"), touchRefreshTv);
    }

    private void parseData(JdhdPatientNoMessageCell mCell){

    }

    @Override
    public void unBindView(JdhdPatientNoMessageCell dataCell) {

    }

    @Override
    public void cellInit(JdhdPatientNoMessageCell dataCell) {
        setData(dataCell);
    }

    @Override
    public void bindView(JdhdPatientNoMessageCell dataCell) {
        setData(dataCell);
    }

    @Override
    public void onClick(View view){

    }

    @Override
    public void intOrBindData(final JdhdPatientNoMessageCell mCell){
        // The superclass binding runs first, and only after it is the empty layout resized to the
        // cell's RecycleViewHeight.
        super.intOrBindData(mCell);
        LaputaCellUtils.setHeight(mCell.getRecycleViewHeight(), msgEmptyLayout);
    }
}
