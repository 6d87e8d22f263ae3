/*
 * Three singleton events: the request to show the dialog, then either of its two answers.
 */
package com.zenmetix.android.feature.search.combinedscan.model

/** The camera permission dialog's outcomes. */
sealed class CameraPermissionEvent {
    object ShowPermissionDialog : CameraPermissionEvent()
    object PermissionGranted : CameraPermissionEvent()
    object PermissionDenied : CameraPermissionEvent()
}
