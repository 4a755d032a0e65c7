/*
 * Visual settings for a button: colors as strings and sizes as floats.
 */
package com.jd.dh.app.api.Bean;

public  class InquiryButtonStyle{
    public String bgColor;
    public String borderColor;
    public float borderWidth;
    public float cornerRadius;
    public float fontSize;
    public float height;
    public String textColor;
}
