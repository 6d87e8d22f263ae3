/*
 * Stateless helper over the Permission enum: requestPermission asks through a fragment under the
 * entry's request code, and handlePermissionResult later maps that code back to the entry and
 * re-checks the live grant instead of reading the result arrays. onPermissionGranted is the path
 * that sends the user to the app's settings page.
 */
package com.zenmetix.android.core.helper.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** Checks and asks for [Permission]s and sorts the answers: granted, denied, or denied for good. */
object PermissionUtil {

    fun hasPermission(context: Context, permission: Permission): Boolean =
        ContextCompat.checkSelfPermission(context, permission.permission) == PackageManager.PERMISSION_GRANTED

    fun isGranted(context: Context, permission: Permission): Boolean = hasPermission(context, permission)

    /** Asks from the fragment; the answer comes to its onRequestPermissionsResult with the permission's request code. */
    @Suppress("DEPRECATION")
    fun requestPermission(fragment: Fragment, permission: Permission) {
        fragment.requestPermissions(arrayOf(permission.permission), permission.requestCode)
    }

    /**
     * Sorts a permission answer: [onPermissionGranted] when the permission was granted, else
     * [onPermissionDeniedForever] when the system will no longer ask, else [onRequestSuccess] (denied this time).
     */
    fun handlePermissionResult(
        activity: Activity,
        requestCode: Int,
        onPermissionGranted: () -> Unit,
        onPermissionDeniedForever: () -> Unit,
        onRequestSuccess: () -> Unit,
    ) {
        // A code that matches no entry, such as another screen's request, ends here with no
        // callback run.
        val permission = Permission.entries.firstOrNull { it.requestCode == requestCode } ?: return
        when {
            hasPermission(activity, permission) -> onPermissionGranted()
            // Reached only when the permission is not granted: a false rationale answer is read as
            // the system no longer asking, and a true one as a plain refusal this time.
            !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission.permission) -> onPermissionDeniedForever()
            else -> onRequestSuccess()
        }
    }

    /** The user agreed to grant the permission: opens the app's settings, where it is granted. */
    fun onPermissionGranted(activity: Activity?) {
        // A null activity makes this a no-op; the settings page opened is the one for this app's
        // own package.
        activity?.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }
}
