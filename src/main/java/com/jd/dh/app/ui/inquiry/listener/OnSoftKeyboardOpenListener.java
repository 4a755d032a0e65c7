package com.jd.dh.app.ui.inquiry.listener;

/**
* 打开软件盘
* 键盘高度
* */

public interface OnSoftKeyboardOpenListener {
    void onKeyboardOpen(int keyBoardHeight);
}
