package com.zenmetix.android.feature.search.plantlens

import android.view.View

internal class ShowCameraPreview(
    private val fragment: PlantLensFragment,
) : () -> Unit {
    /**
     * Does nothing without a binding or surface view; the camera controller may also be absent.
     */
    override fun invoke() {
        fragment.binding?.visualSearchViewFinder?.let { surfaceView ->
            surfaceView.visibility = View.VISIBLE
            fragment.cameraController?.attachSurface(surfaceView)
        }
    }
}
