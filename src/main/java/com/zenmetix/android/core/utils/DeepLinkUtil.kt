/*
 * Switches the app's own link-handling components on and off, and opens URLs through
 * launchActivity.
 */
package com.zenmetix.android.core.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zenmetix.android.core.bottomnavigation.launchActivity
import android.content.pm.PackageManager

/** Turns the app's own deep-link handlers on and off. */
object DeepLinkUtil {

    /** Sets the component's enabled state, keeping the app running. */
    @JvmStatic
    fun setComponentEnabledState(context: Context, componentName: ComponentName, state: Int) {
        // Passes DONT_KILL_APP so the platform does not stop the app when the component's state
        // changes.
        context.packageManager.setComponentEnabledSetting(componentName, state, PackageManager.DONT_KILL_APP)
    }

    /** Opens the link (a web page, or the app's own screen for one of its links); nothing without a context or a link. */
    @JvmStatic
    fun openDeepLink(context: Context?, url: String?) {
        // A null context, a null url or an empty url returns silently; any other text is parsed as
        // it is.
        if (context == null || url.isNullOrEmpty()) return
        // The implicit view intent lets the system choose the handler, which can be this app while
        // its link component is enabled.
        launchActivity(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
