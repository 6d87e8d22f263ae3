/*
 * Blueprint progress indicators built on Material 3. The first is a full-width linear bar,
 * determinate or indeterminate depending on whether a progress value is given; the second is a
 * circular spinner. Both use the primary accent colour by default.
 */
package com.zenmetix.blueprint.compose.component.progressindicator

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zenmetix.blueprint.compose.fundamental.BPColor

/**
 * Full-width linear progress bar [height] dp tall. A null [progress] runs the indeterminate
 * animation; otherwise the bar is filled to progress (0..1).
 */
@Composable
fun BPLinearProgressIndicator(modifier: Modifier = Modifier, height: Int = 4, progress: Float? = null) {
    // height is in dp, so the default of 4 gives a bar 4 dp tall.
    val barModifier = modifier.fillMaxWidth().height(height.dp)
    if (progress == null) {
        LinearProgressIndicator(modifier = barModifier, color = BPColor.Accents.primary, trackColor = BPColor.Fills.tertiary)
    } else {
        // Out-of-range values are clamped, so 1.3 shows a full bar and -0.2 an empty one.
        LinearProgressIndicator(
            progress = { progress.coerceIn(0f, 1f) },
            modifier = barModifier,
            color = BPColor.Accents.primary,
            trackColor = BPColor.Fills.tertiary
        )
    }
}

/** Indeterminate circular spinner in the Blueprint accent colour. */
@Composable
fun BPCircularProgressIndicator(modifier: Modifier = Modifier, color: Color = BPColor.Accents.primary) {
    // No progress value is passed, so the spinner always animates.
    CircularProgressIndicator(modifier = modifier, color = color)
}
