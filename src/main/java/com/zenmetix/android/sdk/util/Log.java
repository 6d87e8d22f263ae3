/*
 * Wraps android.util.Log so that every level takes a tag with a message, a throwable, or both. The
 * one-argument forms log under a fixed app tag.
 */
package com.zenmetix.android.sdk.util;

/**
 * The app's logger: android.util.Log with the throwable-first forms the code uses.
 */
public final class Log {

    private static final String APP_TAG = "LowesApp";

    private Log() {
    }

    public static void v(String tag, String message) {
        // String.valueOf turns a null message into the text "null", because android.util.Log does
        // not accept a null message.
        android.util.Log.v(tag, String.valueOf(message));
    }

    public static void v(String tag, Throwable throwable) {
        // When only a throwable is given, its toString becomes the message and its stack trace
        // follows.
        android.util.Log.v(tag, String.valueOf(throwable), throwable);
    }

    public static void v(String tag, Throwable throwable, String message) {
        // The three-argument forms take the throwable before the message, the reverse of
        // android.util.Log's order, and pass the message through as given.
        android.util.Log.v(tag, message, throwable);
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, String.valueOf(message));
    }

    public static void d(String tag, Throwable throwable) {
        android.util.Log.d(tag, String.valueOf(throwable), throwable);
    }

    public static void d(String tag, Throwable throwable, String message) {
        android.util.Log.d(tag, message, throwable);
    }

    public static void i(String tag, String message) {
        android.util.Log.i(tag, String.valueOf(message));
    }

    public static void i(String tag, Throwable throwable) {
        android.util.Log.i(tag, String.valueOf(throwable), throwable);
    }

    public static void i(String tag, Throwable throwable, String message) {
        android.util.Log.i(tag, message, throwable);
    }

    public static void w(String tag, String message) {
        android.util.Log.w(tag, String.valueOf(message));
    }

    public static void w(String tag, Throwable throwable) {
        // Unlike the other levels, w uses android.util.Log's own throwable-only form, which logs
        // the stack trace with no separate message.
        android.util.Log.w(tag, throwable);
    }

    public static void w(String tag, Throwable throwable, String message) {
        android.util.Log.w(tag, message, throwable);
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, String.valueOf(message));
    }

    public static void e(String tag, Throwable throwable) {
        android.util.Log.e(tag, String.valueOf(throwable), throwable);
    }

    public static void e(String tag, Throwable throwable, String message) {
        android.util.Log.e(tag, message, throwable);
    }

    /** The one-argument forms log under the app's tag. */
    public static void v(String message) {
        // Only v, d and e have a tag-less form. Each one routes to its two-argument overload, so
        // null messages are handled the same way.
        v(APP_TAG, message);
    }

    public static void d(String message) {
        d(APP_TAG, message);
    }

    public static void e(String message) {
        e(APP_TAG, message);
    }
}
