/*
 * A tip bar with an icon and a text that can be shown for a set time, shown until dismissed, or
 * stepped through a list of labels on a timer. The icon and the text first come from the tip_icon
 * and tip_text XML attributes. One main-looper handler carries both the delayed dismiss and the
 * per-label runnables, and onDetachedFromWindow takes all of them off the queue so none of them
 * runs on a detached view.
 */
package com.jd.dh.app.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.jd.dh.R;
import com.jd.dh.app.Bean.LabelDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 一种轻量级的 类似吐司效果的提示条
 */

public class JDLiteTipsView extends LinearLayout {

    /**
     * 提示条样式-信息
     */
    public static final int TIP_STYLE_INFO = 1;
    /**
     * 提示条样式-警告
     */
    public static final int TIP_STYLE_NOTE = 2;

    ImageView iconView;
    TextView contentView;
    LinearLayout llTipFrame;

    /**
     * Shared by show(int) and showWithLabel, so removing it cancels the scheduled hide whichever
     * method posted it.
     */
    private Runnable delayDismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private Handler delayDismissHandler;
    /**
     * The runnables posted by the latest showWithLabel call, kept so that a later call or a detach
     * can cancel them.
     */
    private List<ShowLabelRunnable> showLabelRunnables;

    public JDLiteTipsView(Context context) {
        this(context, null);
    }

    public JDLiteTipsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JDLiteTipsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onInitialize(context, attrs, defStyleAttr);
    }

    private void onInitialize(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        delayDismissHandler = new Handler(Looper.getMainLooper());
        LayoutInflater.from(context).inflate(R.layout.layout_top_tips, this, true);
        setVisibility(VISIBLE);

        iconView = (ImageView) findViewById(R.id.iv_top_tips_icon);
        contentView = (TextView) findViewById(R.id.tv_top_tips_content);
        llTipFrame = (LinearLayout) findViewById(R.id.ll_top_tips_frame);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.JDLiteTipsView, defStyleAttr,
            0);

        //icon
        Drawable tips_icon = typedArray.getDrawable(R.styleable.JDLiteTipsView_tip_icon);

        //提示内容
        String contentText = typedArray.getString(R.styleable.JDLiteTipsView_tip_text);

        //回收
        typedArray.recycle();

        //重新设置属性
        iconView.setImageDrawable(tips_icon);
        contentView.setText(contentText);

    }

    public void setTipMessage(String msg) {
        contentView.setText(msg);
    }

    public void setTipsMessage(@StringRes int resId) {
        contentView.setText(resId);
    }

    /**
     * 设置提示条样式。
     * 目前样式有处理，亦可扩展。根据设计的公用UI的样式来设定。至少暂时目前提供了两种样式控制。
     * 如:info, 警告
     *
     * @param style {@link #TIP_STYLE_INFO}, {@link #TIP_STYLE_NOTE}
     */
    public void setTipsStyle(int style) {
        // Any other style value leaves the current icon unchanged.
        if (style == TIP_STYLE_INFO) {
            iconView.setImageResource(R.drawable.ic_top_tips_info);
        } else if (style == TIP_STYLE_NOTE){
            iconView.setImageResource(R.drawable.ic_top_tips_notice);
        }
    }


    public void show() {
        show(-1);
    }

    /**
     * 当仅需要提示 X毫秒时,可以调用此方法
     *
     * @param timeMill 小于 0时，为不限时长，由手动取消；等于 0时，立即隐藏
     */
    public void show(int timeMill) {
        if (timeMill > 0) {
            setVisibility(VISIBLE);
            delayDismissHandler.postDelayed(delayDismissRunnable, timeMill);
        } else if(timeMill == 0){
            dismiss();
            delayDismissHandler.removeCallbacks(delayDismissRunnable);
        }else{
            // The pending hide is removed first, so a bar shown earlier with a time stays up.
            delayDismissHandler.removeCallbacks(delayDismissRunnable);
            setVisibility(VISIBLE);
        }
    }

    public void dismiss() {
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        delayDismissHandler.removeCallbacks(delayDismissRunnable);
        if (null != showLabelRunnables) {
            for (ShowLabelRunnable runnable : showLabelRunnables) {
                delayDismissHandler.removeCallbacks(runnable);
            }
        }
    }

    public void showWithLabel(List<LabelDTO> labels) {
        // The label runnables from the previous call are cancelled first, so the label changes
        // from that sequence do not run.
        if (null != showLabelRunnables) {
            for (ShowLabelRunnable runnable : showLabelRunnables) {
                delayDismissHandler.removeCallbacks(runnable);
            }
        }
        if (labels==null|| labels.isEmpty()){
            dismiss();
            return;
        }
        // delay counts seconds from now: each label is posted at the sum of the timeOut values of
        // the labels before it, times 1000 for milliseconds. For timeOut values 3 and 5, the first
        // label shows at 0 s, the second at 3 s, and the bar hides at 8 s.
        int delay = 0;
        showLabelRunnables = new ArrayList<>();
        for (int i = 0; i < labels.size(); i++) {
            LabelDTO labelDTO = labels.get(i);
            if (labelDTO == null)
                continue;
            // Null labels and labels with a null or zero timeOut are skipped and add no time.
            if (null == labelDTO.timeOut || labelDTO.timeOut == 0)
                continue;
            ShowLabelRunnable showLabelRunnable = new ShowLabelRunnable(labelDTO);
            showLabelRunnables.add(showLabelRunnable);
            delayDismissHandler.postDelayed(showLabelRunnable, delay*1000);
            // A timeOut of -1 ends the loop after the label is posted, so later labels are ignored
            // and no hide is scheduled.
            if (labelDTO.timeOut == -1) {// 常驻的直接展示最后一个
                break;
            }
            delay += labelDTO.timeOut;

            // The hide is posted only from the last index, at the total delay.
            if (i == labels.size() - 1) {//最后一个展示结束后移除
                delayDismissHandler.postDelayed(delayDismissRunnable, delay * 1000);
            }
        }
    }

    private class ShowLabelRunnable implements Runnable {

        private LabelDTO labelDTO;

        public ShowLabelRunnable(LabelDTO labelDTO) {
            this.labelDTO = labelDTO;
        }

        @Override
        public void run() {
            // The bar is made visible before it is styled, so it shows even if a color fails to
            // parse.
            setVisibility(VISIBLE);
            try {
                // Color.parseColor throws on a null or unparsable string. The catch ends the
                // remaining updates for this label and has no other effect.
                llTipFrame.setBackgroundColor(Color.parseColor(labelDTO.backColor));
                contentView.setText(labelDTO.labelContent);
                contentView.setTextColor(Color.parseColor(labelDTO.fontColor));
            } catch (Exception e) {

            }
        }
    }

}
