/*
 * Asks ConnectivityManager whether the active network is connected. A null context, a missing
 * service or no active network all answer false.
 */
package com.zenmetix.android.core.utils

import android.content.Context
import android.net.ConnectivityManager

/** Whether the device is online. */
class ConnectionUtils(private val context: Context?) {
    /**
     * Reads activeNetworkInfo, which the platform marks deprecated; the warning is suppressed
     * here.
     */
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean =
        (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo?.isConnected == true
}
