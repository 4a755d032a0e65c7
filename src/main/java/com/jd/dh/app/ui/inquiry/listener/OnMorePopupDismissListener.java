package com.jd.dh.app.ui.inquiry.listener;

public interface OnMorePopupDismissListener {

    // 表情面板消失
    void onEmojiPopupDismiss();
}
