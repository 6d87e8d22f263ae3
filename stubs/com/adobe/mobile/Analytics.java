/*
 * Stand-in for the Adobe Mobile Services SDK 4.x analytics entry point (com.adobe.mobile.Analytics),
 * which no public registry serves. Only the members the app calls: trackState and trackAction.
 * Each hit is written to the log instead of being sent.
 */
package com.adobe.mobile;

import android.util.Log;

import java.util.Map;

public final class Analytics {

    private static final String TAG = "Analytics";

    private Analytics() {
    }

    /** A page (state) view with its context data. */
    public static void trackState(String state, Map<String, Object> contextData) {
        Log.i(TAG, "state " + state + " " + contextData);
    }

    /** A user action with its context data. */
    public static void trackAction(String action, Map<String, Object> contextData) {
        Log.i(TAG, "action " + action + " " + contextData);
    }
}
