/*
 * Pairs a funcKey with a fastjson JSONObject payload.
 */
package com.jd.dh.app.Bean;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class WebCacheEntity implements Serializable {
    public String funcKey;
    public JSONObject data;
}
