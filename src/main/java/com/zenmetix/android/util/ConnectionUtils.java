/*
 * Checks connectivity through the capabilities of the active network, and shows a no-connection
 * dialog whose result callbacks are empty.
 */
package com.zenmetix.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.zenmetix.android.view.NoConnectionDialog;

/**
 * Whether the device has a network connection, and the dialog that says it has none.
 */
public class ConnectionUtils {

    private final Context context;

    public ConnectionUtils(Context context) {
        this.context = context;
    }

    public boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service yields null capabilities, which counts as offline.
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        // INTERNET only says the network claims internet access; it does not test whether a server
        // can be reached.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public boolean isNetworkAvailable() {
        // Gives the same answer as isOnline, for callers that use this name.
        return isOnline();
    }

    public static void showConnectionDialog(Context context) {
        new NoConnectionDialog(context, new NoConnectionDialog.DialogResultHandler() {
            @Override
            public void finishCancel() {
            }

            @Override
            public void finishOk() {
            }
        }).show();
    }
}
