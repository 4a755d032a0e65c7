/*
 * A FrameLayout that also acts as a click listener and passes each click it receives to the
 * listener given through setPagerClickListener; all three constructors finish in initView once the
 * superclass has applied any attributes.
 */
package jd.cdyjy.inquire.ui.ChatList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class ChattingBottomExtView extends FrameLayout implements View.OnClickListener
{
    private LayoutInflater inflater;
    private View audioRecordPanelView;
    private OnClickListener mOnListListener = null;

    public ChattingBottomExtView(Context context)
    {
        super(context);
        initView(context);
    }

    public ChattingBottomExtView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public ChattingBottomExtView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context)
    {
    }


    public void initData()
    {

    }


    @Override
    public void onClick(View view)
    {
        // Clicks that arrive before a listener is set, or after it is set back to null, are
        // dropped silently.
        if(mOnListListener != null)
        {
            mOnListListener.onClick(view);
        }
    }


    /**
     * Replaces any earlier listener; passing null stops forwarding.
     */
    public void setPagerClickListener(OnClickListener listener)
    {
        this.mOnListListener = listener;
    }
}
