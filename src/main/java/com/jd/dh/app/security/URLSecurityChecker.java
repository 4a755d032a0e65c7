/*
 * Decides whether a URL may be loaded and reports the answer through a callback rather than a
 * return value. The URL is parsed with OkHttp's HttpUrl, its scheme must be http or https, and its
 * host must end with one of the fixed suffixes in the whitelist. The check runs synchronously on
 * the caller's thread, and the listener is invoked before the method returns.
 */
package com.jd.dh.app.security;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

import okhttp3.HttpUrl;

/**
 * 安全校验
 */
public class URLSecurityChecker {

    /**
     * 允许加载的域名后缀白名单
     */
    private static final String[] BASE_HOST_WHITE_LIST = new String[]{".site-one.example", ".site-two.example", ".site-three.example", ".img-cdn.example"};

    public static final String SCHEMA_HTTP = "http";
    public static final String SCHEMA_HTTPS = "https";

    public interface URLSecurityCheckListener {
        /**
         * 安全性校验结果
         *
         * @param url             校验的url
         * @param securityAllowed 结果
         */
        void onSecurityCheckResult(String url, boolean securityAllowed);
    }

    /**
     * 方法级别安全性校验，判断URL是否安全可以加载
     */
    public static void checkUrlSecurity(@NonNull String url, @Nullable URLSecurityCheckListener listener) {

        //仅允许http/https且域名在白名单内的URL
        HttpUrl httpUrl = HttpUrl.parse(url);
        // Stays false for unparseable URLs, other schemes and hosts matching no suffix, so every
        // rejection path reports false.
        boolean result = false;
        if (httpUrl != null
                && httpUrl.scheme() != null
                && (httpUrl.scheme().toLowerCase(Locale.CHINA).equals(SCHEMA_HTTP) || httpUrl.scheme().toLowerCase(Locale.CHINA).equals(SCHEMA_HTTPS))
                && httpUrl.host() != null) {

            // Each suffix starts with a dot, so "m.site-one.example" passes, while
            // "site-one.example" itself and "evilsite-one.example" both fail.
            for (String host : BASE_HOST_WHITE_LIST) {
                if (httpUrl.host().endsWith(host)) {
                    result = true;
                    break;
                }
            }
        }

        // With a null listener the result is computed and then discarded.
        if (listener != null) {
            listener.onSecurityCheckResult(url, result);
        }
    }

}
