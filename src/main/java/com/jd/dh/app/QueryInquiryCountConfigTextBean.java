/*
 * Text, colour, icon, background image and button strings for the count config, all held as raw
 * strings.
 */
package com.jd.dh.app;


public class QueryInquiryCountConfigTextBean {
    public String contentInfo;
    public String contentTitle;
    public String title;
    public String subtitle;
    public String subtitleColor;
    public String subtitleIcon;
    public String subtitleBackgroudImg;
    public String button;

}
