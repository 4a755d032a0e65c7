package com.jd.dh.app.ui.inquiry.property.bean;

/**
 * @description 按钮数据
 *
 */
public class ChattingButtons {
    public IconEntry icon;
    public StyleEntry style;
    public String action;
    public RuleEntry rules;
    public BadgeEntry badge;
    public String eventId;
    public String text;
    public String tag;
}
