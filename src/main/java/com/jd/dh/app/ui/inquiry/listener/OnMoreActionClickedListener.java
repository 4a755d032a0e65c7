package com.jd.dh.app.ui.inquiry.listener;

/**
* 点击emoij表情
* */

public interface OnMoreActionClickedListener {

    // 按钮点击事件
    void onEmojiClicked(int resId);
}
