/*
 * Fills a dynamically configured "chronic AI office" floor card: a background image, a title with
 * icon, a detail button and a list of number/description rows. Each bind runs parseStyle and then
 * parseData. parseStyle restyles the child views from the JSON extras in the cell's style.
 * parseData writes the cell's texts, rebuilds the rows from cell.items and makes a tap on the
 * whole card open the cell's openAppUrl. The child view fields are looked up once in init(), and
 * later binds reuse them.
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

import com.bumptech.glide.Glide;
import com.jd.dh.R;
import com.jd.dh.app.floor.bean.ChronicItemBean;
import com.jd.dh.app.floor.cell.JdhdChronicAIOfficeCell;
import com.jd.dh.app.floor.utils.JdhdDrawableDecorator;
import com.jd.dh.app.floor.utils.JdhdImageViewDecorator;
import com.jd.dh.app.floor.utils.JdhdMarginDecorator;
import com.jd.dh.app.floor.utils.JdhdPaddingDecorator;
import com.jd.dh.app.floor.utils.JdhdTextViewDecorator;
import com.jd.health.berlinlib.tool.openapp.BerlinOpenApp;
import com.jd.health.laputa.platform.core.view.LaputaConstraintLayout;
import com.jd.health.laputa.platform.utils.LaputaCellUtils;

import org.json.JSONObject;

public class JdhdChronicAIOfficeView extends LaputaConstraintLayout<JdhdChronicAIOfficeCell>
        implements View.OnClickListener {
    /**
     * Built from getContext() during field initialization, which runs after the super constructor
     * and before init(); parseData uses it only to inflate one row per item.
     */
    private LayoutInflater inflater = LayoutInflater.from(getContext());

    private ImageView backgroundImage;
    private ImageView titleIcon;
    private TextView titleText;
    private LinearLayout detailLayout;
    private TextView detailText;
    private ImageView detailIcon;
    private LinearLayout contentsLayout;

    public JdhdChronicAIOfficeView(Context context) {
        super(context);
        init();
    }

    public JdhdChronicAIOfficeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JdhdChronicAIOfficeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The layout is inflated into this view itself, and its children are cached in the fields;
     * every constructor calls this so that parseStyle and parseData always find the views.
     */
    private void init() {
        inflate(getContext(), R.layout.dhapp_floor_chronic, this);

        backgroundImage = findViewById(R.id.dhapp_floor_inquiry_chronic_iv_background);

        titleIcon = findViewById(R.id.dhapp_floor_inquiry_chronic_iv_icon);
        titleText = findViewById(R.id.dhapp_floor_inquiry_chronic_tv_title);

        detailLayout = findViewById(R.id.dhapp_floor_inquiry_chronic_layout_detail);
        detailText = findViewById(R.id.dhapp_floor_inquiry_chronic_tv_detail_text);
        detailIcon = findViewById(R.id.dhapp_floor_inquiry_chronic_iv_detail_image);

        contentsLayout = findViewById(R.id.dhapp_floor_inquiry_chronic_layout_content);
    }

    /**
     * Style goes first and data second; the item rows are styled inside parseData from
     * cell.itemNumberStyle and cell.itemDescStyle, because the rows only exist after parseData
     * inflates them.
     */
    private void setData(JdhdChronicAIOfficeCell cell) {
        // 解析页面风格
        parseStyle(cell);
        // 解析页面数据
        parseData(cell);
    }

    private void parseStyle(JdhdChronicAIOfficeCell cell) {
        // 页面风格可能是动态下发
        JSONObject extras = cell.style == null ? null : cell.style.extras;
        // Without extras this also skips wrapHeight and the background image load, so those views
        // keep whatever a previous bind gave them.
        if (extras == null) return;

        LaputaCellUtils.wrapHeight(this);

        // The image source is the cell's bgUrl field, yet it is loaded only on this path, where
        // style extras exist.
        Glide.with(getContext())
                .load(cell.bgUrl)
                .into(backgroundImage);

        // 根据 extras 数据装修布局样式
        JdhdPaddingDecorator.decorate(extras.optJSONArray("padding"), this);

        JdhdImageViewDecorator.decorate(extras.optJSONObject("customTitleIcon"), titleIcon);
        JdhdTextViewDecorator.decorate(extras.optJSONObject("customTitleText"), titleText);

        JdhdDrawableDecorator.decorate(extras.optJSONObject("customButtonBg"), detailLayout);
        JdhdTextViewDecorator.decorate(extras.optJSONObject("customButtonText"), detailText);
        JdhdImageViewDecorator.decorate(extras.optJSONObject("customButtonIcon"), detailIcon);

        JSONObject itemContainer = extras.optJSONObject("customItemContainer");
        // The content margin is applied only when the customItemContainer object is present;
        // otherwise contentsLayout keeps its current margins.
        if(itemContainer != null) {
            JdhdMarginDecorator.decorate(itemContainer.optJSONArray("margin"), contentsLayout);
        }
    }

    private void parseData(JdhdChronicAIOfficeCell cell) {
        titleText.setText(cell.title);
        detailText.setText(cell.buttonText);

        // Clearing before re-adding keeps rows from piling up on rebind: a cell with two items
        // bound twice shows two rows, not four.
        contentsLayout.removeAllViews();
        if(cell.items != null) {
            for(final ChronicItemBean bean : cell.items) {
                // With attachToRoot false, the row gets layout params for contentsLayout but is
                // not attached yet; it is added below only after its texts and styles are set.
                View itemView = inflater.inflate(R.layout.dhapp_floor_item_chronic, contentsLayout, false);

                TextView numberText = itemView.findViewById(R.id.dhapp_floor_chronic_item_tv_number);
                TextView descText = itemView.findViewById(R.id.dhapp_floor_chronic_item_tv_desc);

                numberText.setText(bean.num);
                descText.setText(bean.desc);

                JdhdTextViewDecorator.decorate(cell.itemNumberStyle, numberText);
                JdhdTextViewDecorator.decorate(cell.itemDescStyle, descText);

                contentsLayout.addView(itemView);
            }
        }

        // Each bind replaces the previous listener on the whole card; the tap reads openAppUrl
        // from the cell captured here and does nothing when that url is null or empty.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(cell.openAppUrl)) {
                    BerlinOpenApp.getInstance().openApp(getContext(), cell.openAppUrl);
                }
            }
        });
    }

    @Override
    public void cellInit(JdhdChronicAIOfficeCell cell) {
        // cellInit and bindView both run the same setData, so first creation and every rebind fill
        // the card the same way.
        setData(cell);
    }

    @Override
    public void bindView(JdhdChronicAIOfficeCell cell) {
        setData(cell);
    }

    @Override
    public void unBindView(JdhdChronicAIOfficeCell cell) {

    }

    @Override
    public void onClick(View v) {
        // no op
    }
}
