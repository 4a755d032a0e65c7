package com.jd.dh.app.login.web;

import java.io.Serializable;

/**
 * What a web page shares to WeChat: link, title, description and thumbnail URL. Serializable: it
 * travels inside WebDesc in the WebViewActivity Intent.
 */
public class WxSharedData implements Serializable {
    public String sharedLink;
    public String sharedTitle;
    public String sharedContent;
    public String sharedImgUrl;

    public WxSharedData(String sharedLink, String sharedTitle, String sharedContent, String sharedImgUrl) {
        this.sharedLink = sharedLink;
        this.sharedTitle = sharedTitle;
        this.sharedContent = sharedContent;
        this.sharedImgUrl = sharedImgUrl;
    }
}
