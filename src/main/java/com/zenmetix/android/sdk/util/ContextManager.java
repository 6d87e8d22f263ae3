/*
 * Stores one process-wide application context for the static helpers. init must run before the
 * first getContext call, which otherwise returns null.
 */
package com.zenmetix.android.sdk.util;

import android.content.Context;

/**
 * Holds the application context for the service layer; the application sets it at start.
 */
public final class ContextManager {

    private static Context context;

    private ContextManager() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
