/*
 * A single, eagerly created instance. Its disablePush cancels every notification the app has
 * posted, not only the push ones, through NotificationManagerCompat.
 */
package com.zenmetix.android.util;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * The app's push messages for the signed-in user.
 */
public final class ETPushManager {

    private static final ETPushManager INSTANCE = new ETPushManager();

    private ETPushManager() {
    }

    public static ETPushManager getInstance() {
        return INSTANCE;
    }

    /** At sign-out: removes the notifications the user's push messages have shown. */
    public void disablePush(Context context) {
        NotificationManagerCompat.from(context).cancelAll();
    }
}
