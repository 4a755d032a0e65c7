/*
 * Binds a cell's style JSON and data onto an inflated header plus three cards: a grab-order card,
 * a waiting-for-consultation card and a waiting-for-reply card. Both cellInit and bindView run the
 * same setData path. It first applies styling from cell.style.extras through the text, image and
 * drawable decorators, then fills in text, visibility and click handlers from the cell's fields. A
 * card click opens that card's URL through BerlinOpenApp when the URL is non-empty, and the second
 * and third cards send a home click event first. The view references are looked up once in init
 * and reused by every later bind.
 */
package com.jd.dh.app.floor.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jd.dh.R;
import com.jd.dh.app.floor.cell.JdhdInquiryEntranceCell;
import com.jd.dh.app.floor.utils.JdhdDrawableDecorator;
import com.jd.dh.app.floor.utils.JdhdImageViewDecorator;
import com.jd.dh.app.floor.utils.JdhdTextViewDecorator;
import com.jd.dh.common.statistics.JDMABaseUtils;
import com.jd.health.berlinlib.tool.openapp.BerlinOpenApp;
import com.jd.health.laputa.platform.core.view.LaputaConstraintLayout;
import com.jd.health.laputa.platform.utils.LaputaCellUtils;

import org.json.JSONObject;

/**
 * 问诊入口底板
 */
public class JdhdInquiryEntranceView extends LaputaConstraintLayout<JdhdInquiryEntranceCell> implements View.OnClickListener {

    /**
     * Header and per-card views, found once from the inflated layout in init and restyled on each
     * bind; the scramble fields belong to the first card, waiting to the second and reply to the
     * third.
     */
    private RelativeLayout headerLayout;
    private TextView tvHeaderTitleRight;
    private ImageView headerIcon;
    private TextView headerTitle;
    private ImageView headerOperateImage;
    private ConstraintLayout scrambleLayout;
    private View scrambleHeader;
    private ImageView scrambleIcon;
    private TextView scrambleTitle;
    private TextView scrambleNumber;
    private TextView scrambleTips;
    private ConstraintLayout waitingLayout;
    private View waitingHeader;
    private ImageView waitingIcon;
    private TextView waitingTitle;
    private ImageView waitingImage;
    private TextView waitingNumber;
    private ConstraintLayout replyLayout;
    private View replyHeader;
    private ImageView replyIcon;
    private TextView replyTitle;
    private ImageView replyImage;
    private TextView replyNumber;

    /**
     * Every constructor ends in init, so the child views exist before cellInit or bindView can
     * run.
     */
    public JdhdInquiryEntranceView(@NonNull Context context) {
        super(context);
        init();
    }

    public JdhdInquiryEntranceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JdhdInquiryEntranceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as root attaches the layout's children to this ConstraintLayout,
        // which is why the findViewById calls below can find them.
        inflate(getContext(), R.layout.dhapp_floor_inquiry_entrance, this);
        headerLayout = findViewById(R.id.dhapp_floor_inquiry_inquiry_layout_title);
        headerIcon = findViewById(R.id.dhapp_floor_inquiry_inquiry_iv_title_icon);
        headerTitle = findViewById(R.id.dhapp_floor_inquiry_inquiry_tv_title_title);
        headerOperateImage = findViewById(R.id.dhapp_floor_inquiry_inquiry_iv_title_operate);

        scrambleLayout = findViewById(R.id.dhapp_floor_inquiry_inquiry_layout_scramble);

        scrambleHeader = findViewById(R.id.dhapp_floor_inquiry_inquiry_v_scramble_header);
        scrambleIcon = findViewById(R.id.dhapp_floor_inquiry_inquiry_iv_scramble_header_icon);
        scrambleTitle = findViewById(R.id.dhapp_floor_inquiry_inquiry_iv_scramble_header_title);
        scrambleNumber = findViewById(R.id.dhapp_floor_inquiry_entrance_iv_scramble_number);
        scrambleTips = findViewById(R.id.dhapp_floor_inquiry_inquiry_iv_scramble_tips);

        waitingLayout = findViewById(R.id.dhapp_floor_inquiry_inquiry_layout_waiting);
        waitingHeader = findViewById(R.id.dhapp_floor_inquiry_inquiry_v_waiting_header);
        waitingIcon = findViewById(R.id.dhapp_floor_inquiry_inquiry_iv_waiting_header_icon);
        waitingTitle = findViewById(R.id.dhapp_floor_inquiry_inquiry_iv_waiting_header_title);
        waitingImage = findViewById(R.id.dhapp_floor_inquiry_inquiry_iv_waiting_image);
        waitingNumber = findViewById(R.id.dhapp_floor_inquiry_inquiry_iv_waiting_number);

        replyLayout = findViewById(R.id.dhapp_floor_inquiry_inquiry_layout_reply);
        replyHeader = findViewById(R.id.dhapp_floor_inquiry_inquiry_v_reply_header);
        replyIcon = findViewById(R.id.dhapp_floor_inquiry_inquiry_iv_reply_header_icon);
        replyTitle = findViewById(R.id.dhapp_floor_inquiry_inquiry_iv_reply_header_title);
        replyImage = findViewById(R.id.dhapp_floor_inquiry_inquiry_iv_reply_image);
        replyNumber = findViewById(R.id.dhapp_floor_inquiry_inquiry_iv_reply_number);

        tvHeaderTitleRight = findViewById(R.id.dhapp_floor_inquiry_inquiry_tv_title_title_right);
    }


    /**
     * Styling runs before data, so parseData sets text and visibility on views that are already
     * decorated; both steps read only the passed cell.
     */
    private void setData(JdhdInquiryEntranceCell cell) {
        parseStyle(cell);
        parseData(cell);
    }

    @Override
    public void cellInit(JdhdInquiryEntranceCell cell) {
        setData(cell);
    }



    @Override
    public void bindView(JdhdInquiryEntranceCell cell) {
        // Rebinding repeats the whole setData path, so listeners and text reflect the most
        // recently bound cell.
        setData(cell);
    }

    private void parseStyle(JdhdInquiryEntranceCell cell) {
        // With no style or no extras nothing is restyled, and the views keep whatever styling an
        // earlier bind applied.
        JSONObject extras = cell.style == null ? null : cell.style.extras;
        if (extras == null) {
            return;
        }
        String baseSpaceString = extras.optString("customBaseSpace");
        // Default right margin between cards when customBaseSpace is absent or empty; a present
        // value must be an integer string, since Integer.parseInt throws on anything else.
        int baseSpace = 11;    // 基准间距
        if (!TextUtils.isEmpty(baseSpaceString)) {
            baseSpace = Integer.parseInt(baseSpaceString);
        }

        JSONObject headerJSONObject = extras.optJSONObject("customHeader");
        if (headerJSONObject != null) {
            JdhdTextViewDecorator.decorate(headerJSONObject.optJSONObject("title"), headerTitle);
            JdhdImageViewDecorator.decorate(headerJSONObject.optJSONObject("rightImage"), headerOperateImage);
        }

        JSONObject scrambleJSONObject = extras.optJSONObject("customGrabOrderCard");
        if (scrambleJSONObject != null) {
            String height = scrambleJSONObject.optString("height");
            if (!TextUtils.isEmpty(height)) {
                // The card height comes as an integer string and is passed to LaputaCellUtils for
                // formatting; an empty or missing height leaves the layout height unchanged.
                LaputaCellUtils.setHeightFormat(Integer.parseInt(height), scrambleLayout);
            }
            // The card object itself carries the background settings for the whole card, while its
            // nested keys style the header strip, title, icon, number and description.
            JdhdDrawableDecorator.decorate(scrambleJSONObject, scrambleLayout);
            LaputaCellUtils.setMarginRightFormat(baseSpace, scrambleLayout);

            JdhdDrawableDecorator.decorate(scrambleJSONObject.optJSONObject("titleBg"), scrambleHeader);
            JdhdTextViewDecorator.decorate(scrambleJSONObject.optJSONObject("title"), scrambleTitle);
            JdhdImageViewDecorator.decorate(scrambleJSONObject.optJSONObject("icon"), scrambleIcon);
            JdhdTextViewDecorator.decorate(scrambleJSONObject.optJSONObject("number"), scrambleNumber);
            JdhdTextViewDecorator.decorate(scrambleJSONObject.optJSONObject("numberDesc"), scrambleTips);
        } else {
            // Without a grab-order card config the waiting card's right margin grows by 4, e.g.
            // the default 11 becomes 15; with the config both cards use the same value.
            baseSpace += 4;
        }


        JSONObject waitingJSONObject = extras.optJSONObject("customWaitConsultCard");
        if (waitingJSONObject != null) {
            String height = waitingJSONObject.optString("height");
            if (!TextUtils.isEmpty(height)) {
                LaputaCellUtils.setHeightFormat(Integer.parseInt(height), waitingLayout);
            }
            JdhdDrawableDecorator.decorate(waitingJSONObject, waitingLayout);
            // Uses the margin computed above, so it depends on whether the grab-order card config
            // was present.
            LaputaCellUtils.setMarginRightFormat(baseSpace, waitingLayout);

            JdhdDrawableDecorator.decorate(waitingJSONObject.optJSONObject("titleBg"), waitingHeader);
            JdhdTextViewDecorator.decorate(waitingJSONObject.optJSONObject("title"), waitingTitle);
            JdhdImageViewDecorator.decorate(waitingJSONObject.optJSONObject("icon"), waitingIcon);
            JdhdTextViewDecorator.decorate(waitingJSONObject.optJSONObject("number"), waitingNumber);
            JdhdImageViewDecorator.decorate(waitingJSONObject.optJSONObject("backImage"), waitingImage);
        }

        JSONObject replyJSONObject = extras.optJSONObject("customWaitReplyCard");
        if (replyJSONObject != null) {
            String height = replyJSONObject.optString("height");
            if (!TextUtils.isEmpty(height)) {
                LaputaCellUtils.setHeightFormat(Integer.parseInt(height), replyLayout);
            }
            // No right margin is set for the reply card; it keeps the margin the layout gives it.
            JdhdDrawableDecorator.decorate(replyJSONObject, replyLayout);

            JdhdDrawableDecorator.decorate(replyJSONObject.optJSONObject("titleBg"), replyHeader);
            JdhdTextViewDecorator.decorate(replyJSONObject.optJSONObject("title"), replyTitle);
            JdhdImageViewDecorator.decorate(replyJSONObject.optJSONObject("icon"), replyIcon);
            JdhdTextViewDecorator.decorate(replyJSONObject.optJSONObject("number"), replyNumber);
            JdhdImageViewDecorator.decorate(replyJSONObject.optJSONObject("backImage"), replyImage);
        }
    }

    private void parseData(JdhdInquiryEntranceCell cell) {
        // The operate image and the right-hand header text share headBarHasButton, so they appear
        // and disappear together.
        headerOperateImage.setVisibility(cell.headBarHasButton ? View.VISIBLE : View.GONE);
        headerTitle.setText(cell.headBarTitle);
        tvHeaderTitleRight.setVisibility(cell.headBarHasButton ? View.VISIBLE : View.GONE);
        tvHeaderTitleRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation depends only on the captured cell's flag; unlike the card handlers,
                // headBarButtonUrl is not checked for emptiness here.
                if (cell.headBarHasButton){
                    BerlinOpenApp.getInstance().openApp(getContext(), cell.headBarButtonUrl);
                }
            }
        });

        // The first card is shown only when the cell asks for it; otherwise it is removed from
        // layout with GONE rather than INVISIBLE.
        if (cell.shouldShowFirstCard) {
            scrambleLayout.setVisibility(View.VISIBLE);
            scrambleTitle.setText(cell.firstCardTitle);
            scrambleNumber.setText(String.valueOf(cell.firstCardNumber));
            // A count of zero or below leaves the number blank, e.g. 0 shows an empty string while
            // 3 shows "3".
            if (cell.firstCardNumber > 0) {
                scrambleNumber.setText(String.valueOf(cell.firstCardNumber));
            } else {
                scrambleNumber.setText("");
            }
            scrambleTips.setText(cell.firstCardNumberDesc);
        } else {
            scrambleLayout.setVisibility(View.GONE);
        }
        // The listener is attached even when the card is GONE, and it navigates only when
        // firstCardUrl is non-empty.
        scrambleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(cell.firstCardUrl)) {
                    BerlinOpenApp.getInstance().openApp(getContext(), cell.firstCardUrl);
                }
            }
        });

        waitingTitle.setText(cell.secondCardTitle);
        // Unlike the first card, the second and third counts are always printed, including 0.
        waitingNumber.setText(String.valueOf(cell.secondCardNumber));
        waitingLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //待问诊，点击量
                JDMABaseUtils.sendHomeClickEvent("JDDoctorPet_home_waitingforinquiry");
                // The click event has already been sent by this point, so it is counted even when
                // secondCardUrl is empty and no page opens.
                if (!TextUtils.isEmpty(cell.secondCardUrl)) {
                    BerlinOpenApp.getInstance().openApp(getContext(), cell.secondCardUrl);
                }
            }
        });

        replyTitle.setText(cell.thirdCardTitle);
        replyNumber.setText(String.valueOf(cell.thirdCardNumber));
        replyLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //待回复，点击量
                JDMABaseUtils.sendHomeClickEvent("JDDoctorPet_home_waitingforreply");
                // As with the waiting card, the event is recorded before the URL check.
                if (!TextUtils.isEmpty(cell.thirdCardUrl)) {
                    BerlinOpenApp.getInstance().openApp(getContext(), cell.thirdCardUrl);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void unBindView(JdhdInquiryEntranceCell cell) {
    }
}
