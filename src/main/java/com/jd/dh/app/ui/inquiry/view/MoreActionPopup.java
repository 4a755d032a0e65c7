/*
 * Shows a popup of extra actions over the space the soft keyboard takes, sized to the keyboard's
 * measured height. A global-layout listener on the activity's decor view compares the visible
 * display frame with the screen height to detect the keyboard. It keeps the open or closed state
 * in isKeyboardOpen, resizes the popup, and shows it if a show was deferred through isPendingOpen.
 * toggle() attaches that listener, then either shows the popup at once or focuses the input,
 * defers the show and asks for the keyboard. When the keyboard closes, the popup is dismissed and
 * the listener removes itself.
 */
package com.jd.dh.app.ui.inquiry.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.jd.dh.R;
import com.jd.dh.app.ui.inquiry.listener.OnMoreActionClickedListener;
import com.jd.dh.app.ui.inquiry.listener.OnMorePopupDismissListener;
import com.jd.dh.app.ui.inquiry.listener.OnMorePopupShownListener;
import com.jd.dh.app.ui.inquiry.listener.OnSoftKeyboardCloseListener;
import com.jd.dh.app.ui.inquiry.listener.OnSoftKeyboardOpenListener;

/**
 * 键盘弹出框 更多功能入口
 */
public class MoreActionPopup {

    /**
     * Keyboard-detection threshold in dp: a hidden strip at the bottom of the screen that is no
     * taller than this, once converted to pixels, counts as no keyboard.
     */
    static final int MIN_KEYBOARD_HEIGHT = 100;

    final EditText inputEt;
    final Activity context;
    final View rootView;

    final PopupWindow popupWindow;

    /**
     * Last detected keyboard state, set only by the layout listener; the open and close callbacks
     * fire only when it changes.
     */
    boolean isKeyboardOpen;
    /**
     * Set when toggle() asks for the popup before the keyboard is up; the next layout pass that
     * sees the keyboard shows the popup and clears the flag.
     */
    boolean isPendingOpen;

    /**
     * on sizeChange
     */
    final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            //r will be populated with the coordinates of your view that area still visible.
            Rect r = Utils.windowVisibleDisplayFrame(context);

            //get screen height and calculate the difference with the useable area from the r
            int height = Utils.screenHeight(context);
            // Height of the screen strip hidden below the visible frame, taken as the keyboard
            // height.
            int diff = height - r.bottom;

            //键盘弹出
            if (diff > Utils.dpToPx(context, MIN_KEYBOARD_HEIGHT)) {
                popupWindow.setHeight(diff);
                popupWindow.setWidth(r.right);

                // 键盘从关到开
                if (!isKeyboardOpen && onSoftKeyboardOpenListener != null) {
                    onSoftKeyboardOpenListener.onKeyboardOpen(diff);
                }

                isKeyboardOpen = true;

                //pending popup load
                if (isPendingOpen) {

                    showAtBottom();
                    isPendingOpen = false;
                }

            } else {

                //键盘关闭
                if (isKeyboardOpen) {
                    // 键盘从开到关
                    isKeyboardOpen = false;

                    if (onSoftKeyboardCloseListener != null) {
                        onSoftKeyboardCloseListener.onKeyboardClose();
                    }

                    // The popup lives only while the keyboard is open; after closing, the listener
                    // detaches itself and toggle() adds it again the next time.
                    dismiss();

                    Utils.removeOnGlobalLayoutListener(context.getWindow().getDecorView(), onGlobalLayoutListener);
                }
            }
        }
    };

    OnMoreActionClickedListener onMoreActionClickedListener;
    OnSoftKeyboardOpenListener onSoftKeyboardOpenListener;
    OnSoftKeyboardCloseListener onSoftKeyboardCloseListener;
    OnMorePopupDismissListener onMorePopupDismissListener;
    OnMorePopupShownListener onMorePopupShownListener;

    public MoreActionPopup(View rootView, EditText inputEt) {
        this.rootView = rootView;
        this.context = Utils.asActivity(rootView.getContext());
        this.inputEt = inputEt;

        popupWindow = new PopupWindow();
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_conversation_bottom_action, null, false);
        popupWindow.setContentView(contentView);

        // 弹框不与软键盘交互
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);

        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));

        // Every dismissal, including the one triggered by the keyboard closing, is reported
        // through this callback.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (onMorePopupDismissListener != null) {
                    onMorePopupDismissListener.onEmojiPopupDismiss();
                }

            }
        });
    }


    public void dismiss() {

        popupWindow.dismiss();

    }

    void showAtBottom() {
        // Aligns the popup's bottom with the screen's bottom, using the height the layout listener
        // last set.
        Point point = new Point(0, Utils.screenHeight(context) - popupWindow.getHeight());
        popupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, point.x, point.y);
        Utils.fixPopupLocation(popupWindow, point);

        if (onMorePopupShownListener != null) {
            onMorePopupShownListener.onEmojiPopupShown();
        }

    }

    /**
     * Shows the popup now if the keyboard is already detected; otherwise the layout listener shows
     * it later.
     */
    private void showAtBottomPending() {

        if (isKeyboardOpen) {
            showAtBottom();
        } else {

            isPendingOpen = true;

        }
    }


    public boolean isShowing() {

        return popupWindow.isShowing();

    }

    public void toggle() {
        // When hidden, the popup is shown directly if the keyboard is up, or deferred until the
        // layout listener sees the keyboard; when visible, it is dismissed.
        if (!popupWindow.isShowing()) {
            // 移除监听，避免重复添加
            Utils.removeOnGlobalLayoutListener(context.getWindow().getDecorView(), onGlobalLayoutListener);
            // 添加软键盘高度调整的监听
            context.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);


            // 如果键盘是开着，直接显示
            if (isKeyboardOpen) {

                showAtBottom();
            } else {
                // The input field must hold focus for showSoftInput to open the keyboard for it.
                inputEt.setFocusableInTouchMode(true);
                inputEt.requestFocus();

                // Pending
                showAtBottomPending();
                // Show softKeyboard
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputEt, InputMethodManager.SHOW_IMPLICIT);

            }

        } else {
            // Dismisses only; the layout listener stays attached until the keyboard closes.
            dismiss();
        }
        // 主动触发一次布局回调，更新键盘开关状态
        context.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
    }




    /**
     * Collects optional listeners before the popup is created; rootView supplies both the activity
     * and the anchor view.
     */
    public static class Builder {

        private View rootView;
        private OnMoreActionClickedListener onMoreActionClickedListener;
        private OnSoftKeyboardOpenListener onSoftKeyboardOpenListener;
        private OnSoftKeyboardCloseListener onSoftKeyboardCloseListener;
        private OnMorePopupDismissListener onMorePopupDismissListener;
        private OnMorePopupShownListener onMorePopupShownListener;

        public Builder(View rootView) {
            this.rootView = rootView;
        }

        public MoreActionPopup build(EditText inputEt) {

            // The popup checks the keyboard and show/dismiss callbacks for null before calling
            // them, so any left unset may stay null.
            final MoreActionPopup popup = new MoreActionPopup(rootView, inputEt);
            popup.onMoreActionClickedListener = onMoreActionClickedListener;
            popup.onMorePopupDismissListener = onMorePopupDismissListener;
            popup.onMorePopupShownListener = onMorePopupShownListener;
            popup.onSoftKeyboardCloseListener = onSoftKeyboardCloseListener;
            popup.onSoftKeyboardOpenListener = onSoftKeyboardOpenListener;

            return popup;
        }

        public Builder setOnMoreActionClickedListener(OnMoreActionClickedListener onMoreActionClickedListener) {
            this.onMoreActionClickedListener = onMoreActionClickedListener;
            return this;
        }

        public Builder setOnMorePopupDismissListener(OnMorePopupDismissListener onMorePopupDismissListener) {
            this.onMorePopupDismissListener = onMorePopupDismissListener;
            return this;
        }

        public Builder setOnMorePopupShownListener(OnMorePopupShownListener onMorePopupShownListener) {
            this.onMorePopupShownListener = onMorePopupShownListener;
            return this;
        }

        public Builder setOnSoftKeyboardCloseListener(OnSoftKeyboardCloseListener onSoftKeyboardCloseListener) {
            this.onSoftKeyboardCloseListener = onSoftKeyboardCloseListener;
            return this;
        }

        public Builder setOnSoftKeyboardOpenListener(OnSoftKeyboardOpenListener onSoftKeyboardOpenListener) {
            this.onSoftKeyboardOpenListener = onSoftKeyboardOpenListener;
            return this;
        }
    }
}
