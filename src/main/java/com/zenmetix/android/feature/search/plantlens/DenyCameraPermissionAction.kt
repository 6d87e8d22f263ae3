package com.zenmetix.android.feature.search.plantlens

import com.zenmetix.android.feature.search.combinedscan.model.CameraPermissionEvent

internal class DenyCameraPermissionAction(private val fragment: PlantLensFragment) : Function0<Unit> {
    /**
     * Sends the denied event so listeners can react as for a refusal.
     */
    override fun invoke() {
        fragment.plantLensViewModel.cameraPermissionEvents.let {
            it.value = CameraPermissionEvent.PermissionDenied
        }
    }
}
