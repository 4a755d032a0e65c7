/*
 * Shows a "contact service" button whose background, icon, text and tap target all come from the
 * JSON extras in the cell's style. parseStyle does all the work and parseData is empty. Each bind
 * first removes the tap target and then adds one back only when a customButtonIcon object is
 * present, so one cell's link never carries over to the next cell.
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
import com.jd.dh.app.floor.cell.JdhdContactServiceCell;
import com.jd.dh.app.floor.utils.JdhdDrawableDecorator;
import com.jd.dh.app.floor.utils.JdhdImageViewDecorator;
import com.jd.dh.app.floor.utils.JdhdTextViewDecorator;
import com.jd.health.berlinlib.tool.openapp.BerlinOpenApp;
import com.jd.health.laputa.platform.core.view.LaputaConstraintLayout;
import com.jd.health.laputa.platform.utils.LaputaCellUtils;

import org.json.JSONObject;

public class JdhdContactServiceView extends LaputaConstraintLayout<JdhdContactServiceCell>
        implements View.OnClickListener {
    private LinearLayout container;
    private ImageView ivIcon;
    private TextView tvTitle;

    public JdhdContactServiceView(Context context) {
        super(context);
        init();
    }

    public JdhdContactServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JdhdContactServiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the button layout into this view and caches the container, icon and title that
     * parseStyle decorates on every bind.
     */
    private void init() {
        inflate(getContext(), R.layout.dhapp_floor_contact_service, this);

        container = findViewById(R.id.dhapp_floor_contact_service_layout_container);
        ivIcon = findViewById(R.id.dhapp_floor_contact_service_iv_icon);
        tvTitle = findViewById(R.id.dhapp_floor_contact_service_tv_title);
    }

    private void setData(final JdhdContactServiceCell cell) {
        // 解析页面风格
        parseStyle(cell);
        // 解析页面数据
        parseData(cell);
    }

    /**
     * Left empty: nothing here reads cell fields, so the button shows only what the style extras
     * define.
     */
    private void parseData(JdhdContactServiceCell cell) {
    }

    private void parseStyle(JdhdContactServiceCell cell) {
        // Clearing first means a cell whose extras lack customButtonIcon, or lack extras
        // altogether, ends with no tap action instead of the previous cell's.
        container.setOnClickListener(null);
        // 页面风格可能是动态下发
        JSONObject extras = cell.style == null ? null : cell.style.extras;
        // Returning here also skips wrapHeight and the decorators. A cell without extras
        // leaves the view, apart from its tap target, as the previous bind set it.
        if (extras == null) {
            return;
        }
        LaputaCellUtils.wrapHeight(this);

        JdhdDrawableDecorator.decorate(extras.optJSONObject("customButtonBg"), container);
        JSONObject buttonIconObj = extras.optJSONObject("customButtonIcon");
        if (buttonIconObj != null) {
            JdhdImageViewDecorator.decorate(buttonIconObj, ivIcon);

            // optString gives an empty string when "url" is missing, so the tap checks for
            // emptiness and then does nothing.
            final String url = buttonIconObj.optString("url");
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(url)) {
                        BerlinOpenApp app = BerlinOpenApp.getInstance();
                        // The application context is passed to openApp, not the view's own
                        // context.
                        app.openApp(getContext().getApplicationContext(), url);
                    }
                }
            });
        }
        // The button text is styled even when there is no icon object, but only when extras exist.
        JdhdTextViewDecorator.decorate(extras.optJSONObject("customButtonText"), tvTitle);
    }

    @Override
    public void cellInit(JdhdContactServiceCell cell) {
        setData(cell);
    }

    @Override
    public void bindView(JdhdContactServiceCell cell) {
        setData(cell);
    }

    @Override
    public void unBindView(JdhdContactServiceCell cell) {

    }

    @Override
    public void onClick(View v) {
        // no op
    }
}
