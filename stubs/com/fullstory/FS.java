/*
 * Stand-in for FullStory's Android SDK (com.fullstory.FS; not served by a public registry). Session recording is
 * not available here: setWebViewClient installs the client as the WebView's own, and trackWebView records nothing.
 */
package com.fullstory;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class FS {

    private FS() {
    }

    public static void setWebViewClient(WebView webView, WebViewClient client) {
        webView.setWebViewClient(client);
    }

    public static void trackWebView(WebView webView) {
    }
}
