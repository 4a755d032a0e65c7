// Stand-in for the health container's open-app link reader OpenAppJumpBuilder
// (com.jd.health.berlinlib): reads the JSON of the `params` query of an
// `openapp.<app>://virtual?params={...}` link.
package com.jd.health.berlinlib.tool.openapp;

import android.net.Uri;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.jd.framework.json.JDJSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class OpenAppJumpBuilder {

    private static final String TAG = "OpenAppJumpBuilder";
    private static final String PARAMS_KEY = "params=";

    public static class Builder {
        /** The link's params JSON; empty when the link has none or it does not parse. */
        public final JDJSONObject params;

        public Builder(Uri uri) {
            params = readParams(uri == null ? null : uri.toString());
        }
    }

    /**
     * The text after "params=" is the JSON. Written raw (starting with '{') it is taken as it is,
     * so values the link encodes inside the JSON (a web url) stay encoded for the handler;
     * written percent-encoded as a whole it is decoded once.
     */
    static JDJSONObject readParams(String link) {
        JDJSONObject params = null;
        if (link != null) {
            int query = link.indexOf('?');
            int start = query < 0 ? -1 : link.indexOf(PARAMS_KEY, query);
            if (start >= 0) {
                String text = link.substring(start + PARAMS_KEY.length());
                try {
                    if (!text.startsWith("{")) {
                        text = URLDecoder.decode(text, "UTF-8");
                    }
                    params = JDJSONObject.parseObject(text);
                } catch (JSONException | IllegalArgumentException | UnsupportedEncodingException e) {
                    Log.w(TAG, "unreadable params in " + link, e);
                }
            }
        }
        return params == null ? new JDJSONObject() : params;
    }
}
