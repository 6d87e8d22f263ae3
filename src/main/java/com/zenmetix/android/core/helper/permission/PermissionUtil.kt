package com.zenmetix.android.core.helper.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** Checks and asks for [Permission]s and sorts the answers: granted, denied, or denied for good. */
object PermissionUtil {

    fun hasPermission(context: Context, permission: Permission): Boolean =
        ContextCompat.checkSelfPermission(context, permission.permission) == PackageManager.PERMISSION_GRANTED

    /** Asks from the fragment; the answer comes to its onRequestPermissionsResult with the permission's request code. */
    @Suppress("DEPRECATION")
    fun requestPermission(fragment: Fragment, permission: Permission) {
        fragment.requestPermissions(arrayOf(permission.permission), permission.requestCode)
    }

    /**
     * Sorts a permission answer: [onPermissionGranted] when every permission was granted, else
     * [onPermissionDeniedForever] when the system will no longer ask, else [onRequestSuccess] (denied this time).
     */
    fun handlePermissionResult(
        activity: Activity,
        requestCode: Int,
        onRequestSuccess: () -> Unit,
        onPermissionGranted: () -> Unit,
        onPermissionDeniedForever: () -> Unit,
    ) {
        val permission = Permission.entries.firstOrNull { it.requestCode == requestCode } ?: return
        when {
            hasPermission(activity, permission) -> onPermissionGranted()
            !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission.permission) -> onPermissionDeniedForever()
            else -> onRequestSuccess()
        }
    }
}
