/*
 * Stand-in for FullStory's Android SDK (com.fullstory.FS), which no registry reached here serves.
 * The real SDK records sessions; here setWebViewClient installs the client as the WebView's own and
 * trackWebView only keeps the web views handed to it, so the app's code runs unchanged.
 */
package com.fullstory;

import android.widget.ImageView;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class FS {

    private static final Set<WebView> TRACKED = Collections.newSetFromMap(new WeakHashMap<>());

    private FS() {
    }

    public static void setWebViewClient(WebView webView, WebViewClient client) {
        webView.setWebViewClient(client);
    }

    public static void trackWebView(WebView webView) {
        TRACKED.add(webView);
    }

    public static boolean isTracked(WebView webView) {
        return TRACKED.contains(webView);
    }

    /** FullStory's instrumented ImageView.setImageResource: sets the image. */
    public static void Resources_setImageResource(ImageView view, int resId) {
        view.setImageResource(resId);
    }
}
