package com.jd.dh.app.ui.inquiry.property.bean;

/**
 * @description 副标题数据
 *
 */
public class BadgeEntry {
    public boolean isShow;
    public String text;
    public int maxTimes;
    public int showType;
    public String showField;
    public int styleType;
    public int flag;
    public StyleEntry style;
}
