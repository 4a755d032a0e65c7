/*
 * Describes a web page to open as a Serializable value: its url, title and toolbar flag, plus
 * options for login, closing, sharing, fixed title, a tag, share data and a target activity name.
 * The constructor sets only the first three, and the rest keep their defaults until their setters
 * are called. isNeedClose starts true, while the other flags start false and the other references
 * start null.
 */
package com.jd.dh.app.login.web;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class WebDesc implements Serializable {

    /**
     * A shared key string that callers can use to refer to a WebDesc.
     */
    public static final String WEB_DESC = "mWebDesc";

    public WebDesc(String url, String title, boolean showToolBar) {
        this.url = url;
        this.title = title;
        this.showToolBar = showToolBar;
    }

    private String url;

    private String title;

    private boolean showToolBar;

    /**
     * 是否需要登录 默认不需要登录
     */
    private boolean isNeedLogin;

    /**
     * Unlike the other flags, this one defaults to true.
     */
    private boolean isNeedClose = true;

    /**
     * 是否带分享功能 默认没有
     */
    private boolean isShare = false;

    /**
     * 标题是否固定，默认不固定
     */
    private boolean fixedTitle = false;

    private String tag;

    /**
     * Java serialization of WebDesc also serializes this object, so a non-null value must itself
     * be serializable.
     */
    private WxSharedData sharedData;

    private String targetActivityName;

    public boolean isNeedClose() {
        return isNeedClose;
    }

    public void setNeedClose(boolean needClose) {
        isNeedClose = needClose;
    }

    public void setNeedLogin(boolean needLogin) {
        isNeedLogin = needLogin;
    }

    public boolean isNeedLogin() {
        return isNeedLogin;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * May return null when the page was built with a null title.
     */
    @Nullable
    public String getTitle() {
        return title;
    }


    /**
     * 是否有分享功能
     */
    public boolean isShare() {
        return isShare;
    }

    /**
     * 设置分享
     */
    public void setShare(boolean share) {
        isShare = share;
    }

    public boolean getShowToolBar() {
        return showToolBar;
    }

    public void setSharedData(WxSharedData sharedData) {
        this.sharedData = sharedData;
    }

    public String getTargetActivityName() {
        return targetActivityName;
    }

    public void setTargetActivityName(String targetActivityName) {
        this.targetActivityName = targetActivityName;
    }

    public WxSharedData getSharedData() {
        return sharedData;
    }

    public boolean isFixedTitle() {
        return fixedTitle;
    }

    public void setFixedTitle(boolean fixedTitle) {
        this.fixedTitle = fixedTitle;
    }
}
