package com.jd.dh.common;

/**
 * Ids of this app at outside platforms.
 */
public class PrivateDomainConfig {
    /**
     * App id registered with WeChat; the WeChat SDK calls and the WXEntryActivity use it.
     */
    public static final String WEIXIN_APP_ID = "YOUR_WECHAT_APP_ID";
}
