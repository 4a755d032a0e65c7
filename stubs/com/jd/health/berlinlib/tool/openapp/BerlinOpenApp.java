// Stand-in for the health container's open-app router BerlinOpenApp (com.jd.health.berlinlib):
// openApp(ctx, url) reads an `openapp.jddoctor://virtual?params={...}` link (any `openapp.*`
// scheme, compared case-insensitively), takes `des` from params and calls the OpenAppStrategy
// registered for that des (registerOpenAppStrategy); other links and unregistered des are logged.
package com.jd.health.berlinlib.tool.openapp;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.jd.framework.json.JDJSONObject;

import java.util.HashMap;
import java.util.Map;

public class BerlinOpenApp {

    private static final String TAG = "BerlinOpenApp";

    /** Handles the links whose des it is registered for. */
    public interface OpenAppStrategy {
        void onOpenApp(Context context, String des, JDJSONObject params, String originUrl);
    }

    private static final BerlinOpenApp INSTANCE = new BerlinOpenApp();

    private final Map<String, OpenAppStrategy> strategies = new HashMap<>();

    public static BerlinOpenApp getInstance() {
        return INSTANCE;
    }

    /** Registers the strategy that opens links with this des; a later one for the same des replaces it. */
    public synchronized void registerOpenAppStrategy(String des, OpenAppStrategy strategy) {
        strategies.put(des, strategy);
    }

    public void openApp(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            Log.w(TAG, "openApp: empty url");
            return;
        }
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || !scheme.toLowerCase().startsWith("openapp")) {
            Log.w(TAG, "openApp: not an openapp link: " + url);
            return;
        }
        JDJSONObject params = new OpenAppJumpBuilder.Builder(Uri.parse(url)).params;
        String des = params.getString("des");
        OpenAppStrategy strategy;
        synchronized (this) {
            strategy = des == null ? null : strategies.get(des);
        }
        if (strategy == null) {
            Log.w(TAG, "openApp: no strategy for des " + des + ": " + url);
            return;
        }
        strategy.onOpenApp(context, des, params, url);
    }
}
