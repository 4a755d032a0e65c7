package com.jd.dh.app.api.common;

/**
 * The "params" JSON of an app URL scheme link; urlid names the page to open.
 */
public class UrlShcemeEntity {
    public String urlid;
}
