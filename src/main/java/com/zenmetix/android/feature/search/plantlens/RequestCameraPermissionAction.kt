package com.zenmetix.android.feature.search.plantlens

import com.zenmetix.android.feature.search.combinedscan.model.CameraPermissionEvent

/**
 * Sends the camera permission granted event.
 */
internal class RequestCameraPermissionAction(private val fragment: PlantLensFragment) : Function0<Unit> {
    /**
     * Only signals the view model; no system permission request is made here.
     */
    override fun invoke() {
        fragment.plantLensViewModel.cameraPermissionEvents.value =
            CameraPermissionEvent.PermissionGranted
    }
}
