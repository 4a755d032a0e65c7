/*
 * A note view whose forward icon reports its clicks to a listener, together with timed show and
 * dismiss. A positive time hides the view after that many milliseconds, zero hides it at once, and
 * a negative time keeps it shown until dismiss is called. Visibility is the only view state the
 * show methods change.
 */
package com.jd.dh.app.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.jd.dh.R;

/**
 * 发福利页面中显示的提示View
 */
public class JDSendWelfareNoteView extends LinearLayout {

    private OnSendWelfareActionClickListener onSendWelfareClickListener;

    /**
     * A single runnable instance, so removeCallbacks in show(int) can cancel a hide that an
     * earlier call scheduled.
     */
    private Runnable delayDismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };
    private Handler delayDismissHandler;

    public JDSendWelfareNoteView(Context context) {
        this(context, null);
    }

    public JDSendWelfareNoteView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JDSendWelfareNoteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onInitializeView(context);
    }

    private void onInitializeView(Context context) {
        // A main-looper handler, so the delayed hide runs on the UI thread whichever thread posts
        // it.
        delayDismissHandler = new Handler(Looper.getMainLooper());
        LayoutInflater.from(context).inflate(R.layout.chatting_dialogue_send_welfare_note_view, this, true);
        findViewById(R.id.iv_goto_next).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onGotoActionClick();
            }
        });
    }

    /**
     * Protected so that a subclass can change what the click does. With no listener set, the click
     * is ignored.
     */
    protected void onGotoActionClick() {
        if (null != onSendWelfareClickListener) {
            onSendWelfareClickListener.onSendWelfareActionClick(JDSendWelfareNoteView.this);
        }
    }

    public void setOnSendWelfareClickListener(OnSendWelfareActionClickListener l) {
        this.onSendWelfareClickListener = l;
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
        } else if (timeMill == 0) {
            dismiss();
            delayDismissHandler.removeCallbacks(delayDismissRunnable);
        } else {
            // The pending hide is removed first, so the note stays up even if an earlier timed
            // show is still counting down.
            delayDismissHandler.removeCallbacks(delayDismissRunnable);
            setVisibility(VISIBLE);
        }
    }

    public void dismiss() {
        setVisibility(GONE);
    }


    public interface OnSendWelfareActionClickListener {
        void onSendWelfareActionClick(JDSendWelfareNoteView view);
    }
}
