/*
 * Builds javascript: URLs that call a page function and runs them in whichever of the two WebView
 * types the app created.
 */
package com.telvolio.webapp.browser;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.WebView;

public class JavaScriptUtils {

    /** javascript:name('a','b') */
    public static String geneciCallbackFunction(String name, String... args) {
        // Each argument goes between single quotes exactly as given; with no arguments the result
        // is javascript:name().
        StringBuilder js = new StringBuilder("javascript:").append(name).append('(');
        for (int i = 0; i < args.length; i++) {
            js.append(i == 0 ? "'" : ",'").append(args[i]).append('\'');
        }
        return js.append(')').toString();
    }

    public static void postJsInWebView(Context context, ViewGroup browser, String js) {
        // WebView methods must be called on the UI thread, so the load is posted to the main
        // looper even when the caller is already on it.
        new Handler(context.getMainLooper()).post(() -> {
            // Any browser that is not a system WebView is treated as the X5 WebView, matching the
            // two kinds WebFragment creates.
            if (browser instanceof WebView) {
                ((WebView) browser).loadUrl(js);
            } else {
                ((com.tencent.smtt.sdk.WebView) browser).loadUrl(js);
            }
        });
    }
}
