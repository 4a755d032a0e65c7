/*
 * Builds one row of a chat message list. The constructor inflates a shared row frame and puts the
 * subclass's content layout into its content FrameLayout. It then caches the time, body, nickname
 * and avatar views, and only after that calls initChildView, so a subclass can find views from its
 * own content layout there. bindCommonView later aligns the body by message type and shows the
 * sender name.
 */
package com.jd.dh.app.ui.inquiry.viewholder;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.jd.dh.R;
import com.jd.dh.app.api.inquiry.JMessage;
import com.jd.dh.app.widgets.recyclerview.holder.BaseViewHolder;

/**
 * 消息列表基view holder
 */
public abstract class BaseMsgItemViewHolder extends BaseViewHolder {
    TextView time;
    ImageView avatar;
    LinearLayout bodyContainer;
    TextView nickname;

    /**
     * initChildView runs inside this constructor, before any subclass field initializers run, so a
     * subclass field with an explicit initializer would overwrite what initChildView assigned to
     * it.
     */
    public BaseMsgItemViewHolder(ViewGroup parent, @LayoutRes int contentResId) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_message_item, parent, false));
        addContentView(contentResId);
        initCommonView();
        initChildView();
    }

    /**
     * 初始化子View
     */
    protected abstract void initChildView();

    /**
     * 添加内容
     *
     * @param contentResId 内容布局
     */
    private void addContentView(@LayoutRes int contentResId) {
        FrameLayout body = (FrameLayout) getView(R.id.message_item_content);
        // Inflates only into an empty frame, so the content layout is added at most once per
        // holder.
        if (body.getChildCount() == 0) {
            View.inflate(getContext(), contentResId, body);
        }
    }


    protected final void setGravity(View targetView, int gravity) {
        // The cast requires the target's parent to be a FrameLayout; a view with other layout
        // params throws ClassCastException here.
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) targetView.getLayoutParams();
        params.gravity = gravity;
    }

    private void initCommonView() {
        time = getView(R.id.message_item_time);
        bodyContainer = getView(R.id.message_item_body);
        // nickname
        nickname = getView(R.id.message_item_nickname);
        avatar = getView(R.id.message_item_name_icon);
    }

    /**
     * 初始化公用View属性
     *
     * @param message 当前消息
     */
    public void bindCommonView(final JMessage message) {
        // Type 1 aligns right and type 2 aligns left; any other type keeps whatever gravity this
        // recycled holder had from its previous bind.
        if (message.type == 1) {
            setGravity(bodyContainer, Gravity.RIGHT);
        } else if (message.type == 2) {
            setGravity(bodyContainer, Gravity.LEFT);
        }
        nickname.setText(message.from);
        nickname.setVisibility(View.VISIBLE);
    }

}
