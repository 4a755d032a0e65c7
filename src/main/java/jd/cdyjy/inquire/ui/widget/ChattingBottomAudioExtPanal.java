/*
 * LinearLayout for the chat bottom bar's voice extension panel that adds no behaviour of its own.
 * Its three constructors pass straight to the superclass.
 */
package jd.cdyjy.inquire.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 聊天底栏语音扩展面板
 */
public class ChattingBottomAudioExtPanal extends LinearLayout {

    /**
     * Holds the simple class name. No code shown reads it.
     */
    private final String TAG = ChattingBottomAudioExtPanal.class.getSimpleName();

    public ChattingBottomAudioExtPanal(Context context) {
        super(context);
    }

    public ChattingBottomAudioExtPanal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChattingBottomAudioExtPanal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
