/*
 * One selectable option: a value, a unit, a string selection flag and two background images.
 */
package com.jd.dh.app.Bean;


public class InquiryCountItemBean {
    public String val;
    public String unit;
    public String isSelect;
    public String backgroundImgTrue;
    public String backgroundImgFalse;

}
