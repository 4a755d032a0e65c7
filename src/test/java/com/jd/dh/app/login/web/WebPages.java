package com.jd.dh.app.login.web;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.view.menu.MenuBuilder;

import org.robolectric.RuntimeEnvironment;

import com.jd.dh.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/** Opens the in-app browser the way the app's starters ask for it, and waits for the gateway. */
final class WebPages {

    private WebPages() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Launches the WebViewActivity of the next started intent (the one a starter just asked for). */
    static WebViewActivity open() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    static WebView webView(WebViewActivity activity) {
        return activity.findViewById(R.id.webview);
    }

    static ShadowWebView web(WebViewActivity activity) {
        return shadowOf(webView(activity));
    }

    /** Clicks the title-bar menu item with this title, as a tap on it does. */
    static void clickMenu(WebViewActivity activity, String title) {
        Menu menu = activity.getToolbar().getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (title.equals(String.valueOf(item.getTitle()))) {
                ((MenuBuilder) menu).performItemAction(item, 0);
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** The page the next started WebViewActivity is asked to open. */
    static WebDesc nextPage() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return (WebDesc) intent.getSerializableExtra("mWebDesc");
    }

}
