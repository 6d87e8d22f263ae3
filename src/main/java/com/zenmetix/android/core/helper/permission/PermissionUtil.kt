package com.zenmetix.android.core.helper.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** Checks and asks for runtime permissions; every request uses [REQUEST_CODE]. */
object PermissionUtil {

    const val REQUEST_CODE = 1

    private var requested: Permission? = null

    fun isGranted(context: Context, permission: Permission): Boolean =
        ContextCompat.checkSelfPermission(context, permission.manifestPermission) == PackageManager.PERMISSION_GRANTED

    fun requestPermission(fragment: Fragment, permission: Permission) {
        requested = permission
        @Suppress("DEPRECATION")
        fragment.requestPermissions(arrayOf(permission.manifestPermission), REQUEST_CODE)
    }

    /**
     * The outcome of the last request: granted, denied (the system may ask again), or denied for good
     * (the system no longer asks; only the app's settings can grant it).
     */
    fun handlePermissionResult(
        activity: Activity,
        requestCode: Int,
        onGranted: () -> Unit,
        onDenied: () -> Unit,
        onDeniedForGood: () -> Unit,
    ) {
        val permission = requested ?: return
        if (requestCode != REQUEST_CODE) return
        when {
            isGranted(activity, permission) -> onGranted()
            activity.shouldShowRequestPermissionRationale(permission.manifestPermission) -> onDenied()
            else -> onDeniedForGood()
        }
    }

    /** The user agreed to grant the permission: opens the app's settings, where it is granted. */
    fun onPermissionGranted(activity: Activity?) {
        activity?.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }
}
