/*
 * Holds a code and message pair, set only through the constructor; it is Serializable.
 */
package com.jd.dh.app.Bean;

import java.io.Serializable;

public class WebCacheCallbackEntity implements Serializable {
    public int code;
    public String msg;

    public WebCacheCallbackEntity(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
