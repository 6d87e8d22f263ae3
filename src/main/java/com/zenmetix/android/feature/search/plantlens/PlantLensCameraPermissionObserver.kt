package com.zenmetix.android.feature.search.plantlens

import android.view.View
import com.zenmetix.android.core.helper.permission.PermissionUtil
import com.zenmetix.android.feature.search.combinedscan.model.CameraPermissionEvent

/**
 * A null event does nothing; otherwise any open permission dialog is dismissed first, so only
 * ShowPermissionDialog leaves it visible afterwards.
 */
internal fun onCameraPermissionChanged(fragment: PlantLensFragment, event: CameraPermissionEvent?) {
	event?.let {
		with(fragment) {
			showCameraPermissionDisabledComposeDialog(false)
			binding?.crossSellCameraPermissionAlertDialog?.visibility = View.GONE
			when (it) {
				CameraPermissionEvent.PermissionDenied -> {
					// no-op
				}
				CameraPermissionEvent.PermissionGranted -> {
					PermissionUtil.onPermissionGranted(activity)
				}
				CameraPermissionEvent.ShowPermissionDialog -> {
					showCameraPermissionDisabledComposeDialog(true)
				}
				else -> {
					// no-op
				}
			}
		}
	}
}
