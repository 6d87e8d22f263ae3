/*
 * Passes each call straight to android.util.Log with the same tag and message and returns its
 * result, so SDK code logs through one class.
 */
package com.torreria.utils;

/**
 * The SDK's log calls; each goes to the platform log under the caller's tag.
 */
public final class Log {

    private Log() {
    }

    public static boolean isLoggable(String tag, int level) {
        // The platform decides from the tag's configured level; nothing is filtered here.
        return android.util.Log.isLoggable(tag, level);
    }

    public static int v(String tag, String msg) {
        return android.util.Log.v(tag, msg);
    }

    public static int d(String tag, String msg) {
        return android.util.Log.d(tag, msg);
    }

    public static int i(String tag, String msg) {
        return android.util.Log.i(tag, msg);
    }

    public static int w(String tag, String msg) {
        return android.util.Log.w(tag, msg);
    }

    public static int e(String tag, String msg) {
        return android.util.Log.e(tag, msg);
    }
}
