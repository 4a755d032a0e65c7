package com.jd.dh.app.api.inquiry;

/**
 * A message in the conversation list. type 1: text (JMessageText), 2: picture (JMessageImage).
 */
public class JMessage {
    public int type;
    public long time;
    //发送人
    public String from;
}
