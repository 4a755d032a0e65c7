package com.jd.dh.app.ui.inquiry.listener;

/**
* 软件盘关闭接口
* */

public interface OnSoftKeyboardCloseListener {
    void onKeyboardClose();
}
