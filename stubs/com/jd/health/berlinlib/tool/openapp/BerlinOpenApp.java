// Stand-in for the health container's open-app router BerlinOpenApp (com.jd.health.berlinlib):
// openApp(ctx, url) reads an `openapp.jddoctor://virtual?params={...}` link (any `openapp.*`
// scheme, compared case-insensitively), takes `des` from params and hands the link to every
// OpenAppStrategy registered (registerOpenAppStrategy); each acts on the des it knows. Other links
// are logged.
package com.jd.health.berlinlib.tool.openapp;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.jd.framework.json.JDJSONObject;

import java.util.ArrayList;
import java.util.List;

public class BerlinOpenApp {

    private static final String TAG = "BerlinOpenApp";

    /** Gets every link and acts on the des it knows. */
    public interface OpenAppStrategy {
        void onOpenApp(Context context, String des, JDJSONObject params, String originUrl);
    }

    private static final BerlinOpenApp INSTANCE = new BerlinOpenApp();

    private final List<OpenAppStrategy> strategies = new ArrayList<>();

    public static BerlinOpenApp getInstance() {
        return INSTANCE;
    }

    /** A strategy of a class already registered replaces that one (the app inits again). */
    public synchronized void registerOpenAppStrategy(OpenAppStrategy strategy) {
        for (int i = strategies.size() - 1; i >= 0; i--) {
            if (strategies.get(i).getClass() == strategy.getClass()) {
                strategies.remove(i);
            }
        }
        strategies.add(strategy);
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
        List<OpenAppStrategy> registered;
        synchronized (this) {
            registered = new ArrayList<>(strategies);
        }
        if (registered.isEmpty()) {
            Log.w(TAG, "openApp: no strategy for des " + des + ": " + url);
        }
        for (OpenAppStrategy strategy : registered) {
            strategy.onOpenApp(context, des, params, url);
        }
    }
}
