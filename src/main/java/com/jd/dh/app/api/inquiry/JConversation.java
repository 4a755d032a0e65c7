package com.jd.dh.app.api.inquiry;

/**
 * One row of the recent conversation list.
 */
public class JConversation {
    public String name;
    public int age;
    public String sex;
    //最后一条消息
    public String des;
    public String date;
}
