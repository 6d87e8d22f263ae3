/*
 * Pairs each runtime permission with its own request code; PermissionUtil finds an entry again by
 * that code, so the codes must stay unique.
 */
package com.zenmetix.android.core.helper.permission

import android.Manifest

/** The runtime permissions the feature screens ask for, each with the request code its result comes back with. */
enum class Permission(val permission: String, val requestCode: Int) {
    CAMERA(Manifest.permission.CAMERA, 1),
    STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE, 2);

    val manifestPermission: String get() = permission
}
