/*
 * Carries the camera overlay's state and one callback. SYSCameraViewComposable reads the flags to
 * hide buttons and turns each tap into one of the CameraViewAction objects passed to onAction.
 */
package com.zenmetix.android.feature.inspiration.sys.model

/** What the camera screen's controls show, and where their taps go. */
data class SYSCameraUIModel(
    val isFlashLightOn: Boolean,
    val isCapturing: Boolean,
    val isFlashHidden: Boolean,
    val isPhotoLibraryHidden: Boolean,
    val isCloseHidden: Boolean,
    val onAction: (SYSActionUIModel) -> Unit,
)

/** The taps of the feature's screens. */
sealed interface SYSActionUIModel {
    sealed interface CameraViewAction : SYSActionUIModel {
        object CloseCameraClick : CameraViewAction
        object CameraFlashClick : CameraViewAction
        object ShutterClick : CameraViewAction
        object PhotoLibraryClick : CameraViewAction
    }
}
