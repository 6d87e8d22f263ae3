/*
 * A stateless object whose one call builds the settings intent for this app's package and starts
 * it, logging the failure instead of throwing when no activity can handle it.
 */
package com.zenmetix.android.core.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import timber.log.Timber

/** Opens screens of other apps (the system settings) without crashing where none answers. */
object SafeExternalIntentHandler {

    /** The app's page of the system settings, where the user grants what was denied for good. */
    fun openAppSettings(context: Context) {
        // The package URI names this app, so the settings screen opens on this app's own page
        // rather than on a list of apps.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        try {
            // NEW_TASK lets a context that is not an activity, such as the application, start the
            // screen.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
        }
    }
}
