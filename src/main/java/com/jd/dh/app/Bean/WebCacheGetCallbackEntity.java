package com.jd.dh.app.Bean;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * Answer of the JS bridge's getAppCache: {code, msg, data} with the cached key/value pairs in data.
 */
public class WebCacheGetCallbackEntity implements Serializable {
    public int code;
    public String msg;
    public JSONObject data;

    public WebCacheGetCallbackEntity(int code, String msg, JSONObject data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }
}
