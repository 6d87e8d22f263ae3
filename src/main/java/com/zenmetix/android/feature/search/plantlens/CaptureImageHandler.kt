package com.zenmetix.android.feature.search.plantlens

import androidx.navigation.fragment.findNavController
import com.zenmetix.android.core.debug.SwitchDevControl
import com.zenmetix.android.core.ktx.navigateSafe
import com.zenmetix.android.feature.search.R
import com.zenmetix.android.feature.search.databinding.CombinedVisualAndScanFragmentBinding

/**
 * Handler for capturing image.
 */
internal class CaptureImageHandler(
    private val fragment: PlantLensFragment,
    private val binding: CombinedVisualAndScanFragmentBinding
) : ((ByteArray, Float) -> Unit) {
    override fun invoke(imageBitmapArray: ByteArray, rotation: Float) {
        fragment.apply {
            // The diagnose path needs both the dev switch and the nav flag; otherwise capture
            // falls through to the search flow.
            if (plantaDiagnoseViewModel.localRemoteConfig.isEnabled(SwitchDevControl.ENABLE_PLANTA_PHASE2) && navArgs.isDiagnoseFlow) {
                // Rotation is passed as a fixed 90f; the received rotation argument is ignored on
                // every path.
                plantaDiagnoseViewModel.onImageCaptured(imageBitmapArray, 90f)
            } else {
                when (resources.getBoolean(R.bool.combined_visual_search_and_scan_enabled)) {
                    true -> searchViewModel.onCombinedImageCaptured(imageBitmapArray)
                    else -> searchViewModel.onImageCaptured(imageBitmapArray, 90f)
                }
                // Navigation happens only on the search path; the diagnose path stays on this
                // screen.
                findNavController().navigateSafe(PlantLensFragmentDirections.NavigateToCombinedImageView(true))

            }
        }
        binding.apply {
            // Re-enabled after either path, so the button becomes usable again once the capture
            // has been handed off.
            visualSearchCaptureButton.isEnabled = true
        }
    }
}
