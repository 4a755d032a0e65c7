/*
 * Placeholder view used when there are no quick replies. It inflates its own layout, shows a title
 * and an action title, and turns a tap on its add frame into a callback. The constructors chain
 * into one that runs initViews, and initViews finds the text views and wires the click through
 * onAddActionClicked to the registered OnActionButtonClickListener. The text setters rely on
 * initViews having run, which construction guarantees.
 */
package jd.cdyjy.inquire.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.jd.dh.R;

/**
 * 聊天输入区快捷回复 添加按钮 视图 当无快捷回复项时 作为替代项视图
 */
public class ChattingQuickReplyEmptyView extends LinearLayout {

    private TextView titleView;
    private TextView actionTitleView;

    private OnActionButtonClickListener actionButtonClickListener;

    public ChattingQuickReplyEmptyView(Context context) {
        // Each shorter constructor chains down to the three-argument one, so initViews runs
        // exactly once however the view is built.
        this(context, null);
    }

    public ChattingQuickReplyEmptyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChattingQuickReplyEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    private void initViews(Context context) {
        // Attaching to this makes the inflated views children of this layout, which is why the
        // findViewById calls below resolve against it.
        LayoutInflater.from(context).inflate(R.layout.chatting_input_function_quick_reply_empty_view, this, true);

        titleView = findViewById(R.id.tv_title);
        actionTitleView = findViewById(R.id.tv_action_title);

        //添加按钮
        View addButton = findViewById(R.id.ll_add_frame);
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the protected hook, so a subclass that overrides onAddActionClicked
                // changes what a tap does.
                onAddActionClicked();
            }
        });
    }

    /**
     * 点击了添加按钮
     */
    protected void onAddActionClicked() {
        // A tap with no listener registered is ignored.
        if( actionButtonClickListener != null ){
            actionButtonClickListener.onActionButtonClick( this );
        }
    }

    public void setActionButtonClickListener(OnActionButtonClickListener actionButtonClickListener) {
        // Passing null stops further callbacks.
        this.actionButtonClickListener = actionButtonClickListener;
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    public void setTitle(@StringRes int titleResId) {
        titleView.setText(titleResId);
    }

    public void setActionTitle(String actionTitle) {
        this.actionTitleView.setText(actionTitle);
    }

    public void setActionTitle(@StringRes int actionTitleResId) {
        actionTitleView.setText(actionTitleResId);
    }

    /**
     * 快捷回复添加按钮点击监听器
     */
    public interface OnActionButtonClickListener {
        /**
         * Receives the view that was tapped, so one listener can serve several empty views.
         */
        void onActionButtonClick(ChattingQuickReplyEmptyView emptyView);
    }


}
