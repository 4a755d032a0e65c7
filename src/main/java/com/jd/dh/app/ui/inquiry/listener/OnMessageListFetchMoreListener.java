package com.jd.dh.app.ui.inquiry.listener;

public interface OnMessageListFetchMoreListener {
    void onStartFetchMore();
}
