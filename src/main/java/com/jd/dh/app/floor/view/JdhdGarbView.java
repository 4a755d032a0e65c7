/*
 * Shows a "waiting for orders" floor: a header title and a card with a pending-order count, a
 * label and a button with an arrow that opens an order page. bindView runs parseStyle and then
 * parseData. parseStyle sizes and decorates the views from the JSON extras in the cell's style.
 * parseData then writes the cell's own texts and the button's tap action. A count of "0" becomes
 * placeholder text in both steps.
 */
package com.jd.dh.app.floor.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.dh.R;
import com.jd.dh.app.floor.cell.JdhdGarbCell;
import com.jd.dh.app.floor.utils.JdhdDrawableDecorator;
import com.jd.dh.app.floor.utils.JdhdImageViewDecorator;
import com.jd.dh.app.floor.utils.JdhdTextViewDecorator;
import com.jd.dh.common.statistics.JDMABaseUtils;
import com.jd.health.berlinlib.tool.openapp.BerlinOpenApp;
import com.jd.health.laputa.platform.core.view.LaputaConstraintLayout;
import com.jd.health.laputa.platform.utils.LaputaCellUtils;

import org.json.JSONObject;

// 待接单
public class JdhdGarbView extends LaputaConstraintLayout<JdhdGarbCell> {


    private TextView garbTv;
    private ImageView garbAreaBg;
    private TextView garbNumTv;
    private TextView garbNum;
    private ImageView goGarbBg;
    private TextView garbGo;
    private ImageView garbGoIv;
    private ImageView leftImage;

    public JdhdGarbView(Context context) {
        super(context);
        init();
    }

    public JdhdGarbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JdhdGarbView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Only bindView fills the view here; no cellInit override exists in this class, and unBindView
     * does nothing.
     */
    @Override
    public void bindView(final JdhdGarbCell cell) {
        // 解析页面风格
        parseStyle(cell);
        // 解析页面数据
        parseData(cell);

    }

    /**
     * Inflates the layout into this view and caches the eight child views that both parse methods
     * update.
     */
    private void init() {
        inflate(getContext(), R.layout.dhapp_floor_garb, this);
        garbTv = findViewById(R.id.dhapp_floor_garb_tv);
        garbAreaBg = findViewById(R.id.dhapp_floor_garb_area_bg);
        garbNumTv = findViewById(R.id.dhapp_floor_garb_num_tv);
        garbNum = findViewById(R.id.dhapp_floor_garb_num);
        goGarbBg = findViewById(R.id.dhapp_floor_go_garb_bg);
        garbGo = findViewById(R.id.dhapp_floor_garb_go);
        garbGoIv = findViewById(R.id.dhapp_floor_garb_go_iv);
        leftImage = findViewById(R.id.dhapp_floor_garb_left_pic);
    }

    /**
     * With no extras, nothing is restyled and the views keep the sizes and styles of the previous
     * bind.
     */
    private void parseStyle(JdhdGarbCell cell) {
        JSONObject extras = cell.style == null ? null : cell.style.extras;
        if (extras == null) {
            return;
        }

        // Only the nested headerTitle object styles the header text; other keys under customHeader
        // are not read.
        JSONObject headerObj = extras.optJSONObject("customHeader");
        if (headerObj != null) {
            JSONObject headerTitleObj = headerObj.optJSONObject("headerTitle");
            JdhdTextViewDecorator.decorate(headerTitleObj, garbTv);
        }

        JSONObject garbAreaBgObj = extras.optJSONObject("customGrabOrderCard");
        if (garbAreaBgObj != null) {
            // When height is present it must be a decimal integer string for Integer.parseInt; an
            // empty or missing height leaves the card's height unchanged.
            String height = garbAreaBgObj.optString("height");
            if(!TextUtils.isEmpty(height)) {
                LaputaCellUtils.setHeightFormat(Integer.parseInt( height ),garbAreaBg);
            }
            // The whole card object goes to the drawable decorator, not a nested key.
            JdhdDrawableDecorator.decorate(garbAreaBgObj, garbAreaBg);
            JSONObject garbNumTvObj = garbAreaBgObj.optJSONObject("numberDesc");
            JdhdTextViewDecorator.decorate(garbNumTvObj, garbNumTv);
            JSONObject garbNumObj = garbAreaBgObj.optJSONObject("number");
            JdhdTextViewDecorator.decorate(garbNumObj, garbNum);
            // This style-supplied "text" is shown only until parseData runs next and sets garbNum
            // again from cell.garbNum, so the cell value is what remains.
            if(garbNumObj != null) {
                String garbNumCode = garbNumObj.optString("text");
                if(!TextUtils.isEmpty(garbNumCode)) {
                    // The match is an exact string match: "0" shows the placeholder, while "00" or
                    // " 0" is shown as it is.
                    if("0".equals(garbNumCode)) {
                        garbNum.setText("暂无新单");
                    }else {
                        garbNum.setText(garbNumCode);
                    }
                }
            }
            JSONObject goGarbBgObj = garbAreaBgObj.optJSONObject("grabOrderBotton");
            if (goGarbBgObj != null){
                String btnHeight = goGarbBgObj.optString("height");
                String btnWidth = goGarbBgObj.optString("width");
                // Both width and height are needed to resize the button; if either is empty the
                // size stays as before.
                if(!TextUtils.isEmpty(btnHeight) && !TextUtils.isEmpty(btnWidth)) {
                    LaputaCellUtils.setSizeFormat(Integer.parseInt( btnWidth ),Integer.parseInt( btnHeight ),goGarbBg);
                }
            }
            // This object is fetched again here; when grabOrderBotton is absent the decorator
            // receives null.
            JdhdDrawableDecorator.decorate(garbAreaBgObj.optJSONObject("grabOrderBotton"), goGarbBg);
            JSONObject garbGoObj = garbAreaBgObj.optJSONObject("title");
            JdhdTextViewDecorator.decorate(garbGoObj, garbGo);
            JSONObject garbGoIvObj = garbAreaBgObj.optJSONObject("arrow");
            JdhdImageViewDecorator.decorate(garbGoIvObj, garbGoIv);
            JSONObject leftImageObj = garbAreaBgObj.optJSONObject("leftIcon");
            JdhdImageViewDecorator.decorate(leftImageObj, leftImage);
        }
    }

    private void parseData(final JdhdGarbCell cell) {
        garbTv.setText(cell.headTitle);
        garbNumTv.setText(cell.garbTitle);
        // Example: when garbNum is "0" the placeholder is shown, and when it is "12" the view
        // shows "12".
        if("0".equals(cell.garbNum)) {
            garbNum.setText("暂无新单");
        }else {
            garbNum.setText(cell.garbNum);
        }
        garbGo.setText( cell.goGarb );
        // The listener goes on the button background only, and each bind replaces it; an empty
        // openGoGarb makes the tap send no event and open nothing.
        goGarbBg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(cell.openGoGarb)) {
                    // The click event is sent just before opening, and only when a target url
                    // exists.
                    JDMABaseUtils.sendHomeClickEvent("JDDoctorPet_home_waitingfortake");
                    BerlinOpenApp app = BerlinOpenApp.getInstance();
                    app.openApp(getContext().getApplicationContext(), cell.openGoGarb);
                }
            }
        });
    }

    @Override
    public void unBindView(JdhdGarbCell cell) {

    }
}
