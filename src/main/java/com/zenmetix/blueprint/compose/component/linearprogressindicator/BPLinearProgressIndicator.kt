package com.zenmetix.blueprint.compose.component.linearprogressindicator

import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Same-named wrapper that forwards every argument unchanged to the progressindicator package, so
 * callers importing this package get identical behavior.
 */
@Composable
fun BPLinearProgressIndicator(
    modifier: Modifier = Modifier,
    height: Int = 4,
    progress: Float? = null
) {
    // The fully qualified name is required because an unqualified call would resolve to this
    // function and recurse forever.
    com.zenmetix.blueprint.compose.component.progressindicator.BPLinearProgressIndicator(modifier, height, progress)
}
