package com.zenmetix.android.feature.search.plantlens

import android.view.View

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.zenmetix.android.feature.search.R
import com.zenmetix.android.feature.search.databinding.CombinedVisualAndScanFragmentBinding
import com.zenmetix.android.feature.search.plantlens.views.composables.DiagnosisLowesLoadingAnimation

import kotlinx.coroutines.flow.FlowCollector

internal class LoadingAnimationCollector(
    private val fragment: PlantLensFragment,
) : FlowCollector<Boolean> {

    /**
     * Does nothing when the fragment has no binding, so emissions after the view is gone are
     * dropped.
     */
    override suspend fun emit(value: Boolean) {
        fragment.binding?.let { binding ->
            if (value) showAnimation(binding) else hideAnimation(binding)
        }
    }

    private fun showAnimation(binding: CombinedVisualAndScanFragmentBinding) {
        // The scan layout is hidden and not shown again by hideAnimation, so restoring it is up to
        // other code.
        binding.scanLayout.visibility = View.GONE
        binding.composeView.apply {
            // Content is replaced on every true emission. Visibility is set inside the
            // composition, so it applies once the content composes.
            setContent {
                visibility = View.VISIBLE
                DiagnosisLowesLoadingAnimation(
                    modifier = Modifier.fillMaxSize(),
                    initialText = stringResource(R.string.loading_title),
                    finalText = stringResource(R.string.loading_subtitle),
                )
            }
        }
    }

    /**
     * Only the compose view is hidden; its content is kept.
     */
    private fun hideAnimation(binding: CombinedVisualAndScanFragmentBinding) {
        binding.composeView.visibility = View.GONE
    }
}
