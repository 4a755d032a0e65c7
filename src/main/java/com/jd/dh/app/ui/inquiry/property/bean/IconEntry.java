package com.jd.dh.app.ui.inquiry.property.bean;

/**
 * @description icon数据
 *
 */
public class IconEntry {
    public boolean isShow;
    public String iconUrl;
}
