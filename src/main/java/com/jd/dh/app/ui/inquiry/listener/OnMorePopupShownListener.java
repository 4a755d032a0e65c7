package com.jd.dh.app.ui.inquiry.listener;

public interface OnMorePopupShownListener {
    // 表情面板弹出
   void onEmojiPopupShown();
}
