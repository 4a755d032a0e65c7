/*
 * Describes one configurable button as strings plus an optional InquiryButtonStyle.
 */
package com.jd.dh.app.api.Bean;

public class InquiryButtonInfo {

    public String name;
    public String imgUrl;
    public String functionId;
    public String eventId;
    public String type;
    public String code;
    public String actionUrl;
    public InquiryButtonStyle style;
}
