package com.zenmetix.android.core.analytics

import android.provider.Settings
import com.zenmetix.android.sdk.util.ContextManager

/** This device as the services know it. */
object CoreDeviceManager {

    /** The device's id (Android's id of this app install). */
    @JvmStatic
    fun getDeviceId(): String =
        Settings.Secure.getString(ContextManager.getContext().contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}
