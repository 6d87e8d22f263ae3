package com.zenmetix.android.core.helper.permission

import android.Manifest

/** The runtime permissions the features ask for, with the manifest permission each stands for. */
enum class Permission(val manifestPermission: String) {
    CAMERA(Manifest.permission.CAMERA),
    STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE),
}
