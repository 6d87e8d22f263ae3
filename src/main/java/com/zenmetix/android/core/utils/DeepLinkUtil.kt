package com.zenmetix.android.core.utils

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

/** Turns the app's own deep-link handlers on and off. */
object DeepLinkUtil {

    /** Sets the component's enabled state, keeping the app running. */
    @JvmStatic
    fun setComponentEnabledState(context: Context, componentName: ComponentName, state: Int) {
        context.packageManager.setComponentEnabledSetting(componentName, state, PackageManager.DONT_KILL_APP)
    }
}
