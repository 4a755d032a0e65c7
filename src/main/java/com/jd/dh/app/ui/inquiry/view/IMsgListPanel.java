/*
 * Receiving side of a message list: it accepts batches of incoming messages and single sent
 * messages.
 */
package com.jd.dh.app.ui.inquiry.view;

import com.jd.dh.app.api.inquiry.JMessage;

import java.util.List;

/**
 * 消息列表
 */
public interface IMsgListPanel {

    void onInComingMessages(List<JMessage> msgs);

    void onSendMessage(JMessage msg);
}
