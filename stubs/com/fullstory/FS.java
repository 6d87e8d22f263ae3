/*
 * Stand-in for FullStory's Android SDK (com.fullstory.FS), which no registry reached here serves.
 * The real SDK records sessions; trackWebView lets it capture a web view's page. Here the web
 * views handed to it are kept, so the app's code runs unchanged.
 */
package com.fullstory;

import android.webkit.WebView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class FS {

    private static final Set<WebView> TRACKED = Collections.newSetFromMap(new WeakHashMap<>());

    private FS() {
    }

    public static void trackWebView(WebView webView) {
        TRACKED.add(webView);
    }

    public static boolean isTracked(WebView webView) {
        return TRACKED.contains(webView);
    }
}
