package com.jd.dh.app.ui.inquiry.property.bean;

/**
 * @description 自定义样式数据
 *
 */
public class StyleEntry {
    public String bgColor;
    public String textColor;
    public float fontSize;
    public String borderColor;
    public float borderWidth;
    public float cornerRadius;
    public float height;

    @Override
    public String toString() {
        return "StyleEntry[" +
                "bgColor = " + bgColor +
                ", textColor = " + textColor +
                ", fontSize = " + fontSize +
                ", borderColor = " + borderColor +
                ", borderWidth = " + borderWidth +
                ", cornerRadius = " + cornerRadius +
                ", height = " + height +
                "]";
    }
}
