// Stand-in for the APM SDK's web view client
// (com.jd.sentry.performance.network.instrumentation.webview.ShooterWebViewClient): a
// WebViewClient that times each page load from start to finish. The APM server is not part of
// this program: the times are logged.
package com.jd.sentry.performance.network.instrumentation.webview;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ShooterWebViewClient extends WebViewClient {
    private String loadingUrl;
    private long loadStart;

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        loadingUrl = url;
        loadStart = SystemClock.elapsedRealtime();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (url != null && url.equals(loadingUrl)) {
            Log.d("ShooterWebViewClient", "page " + url + " loaded in " + (SystemClock.elapsedRealtime() - loadStart) + " ms");
            loadingUrl = null;
        }
    }
}
