/*
 * Holds the mode index LiveData, starting at 0, an event LiveData with no value until one is set,
 * and a permission flag holder. All three are kept for the view model's life.
 */
package com.zenmetix.android.feature.search.visual

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The visual search camera's state: the selected search mode and what the camera view shows. */
class VisualSearchCameraViewModel : ViewModel() {

    val selectedIndexLiveData = MutableLiveData(0)

    val cameraViewEvent = MutableLiveData<CameraViewEvent>()

    val permissionHandler = PermissionHandler()

    sealed class CameraViewEvent {
        object ShowInstructions : CameraViewEvent()
        object ShowPreview : CameraViewEvent()
    }

    /** Keeps whether the camera permission was missing when the camera screen opened. */
    class PermissionHandler {
        var isCameraPermissionMissing = false
            private set

        /**
         * The flag only moves from false to true; nothing here clears it.
         */
        fun onCameraPermissionMissing() {
            isCameraPermissionMissing = true
        }
    }
}
