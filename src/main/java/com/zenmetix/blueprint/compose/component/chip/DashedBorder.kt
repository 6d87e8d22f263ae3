package com.zenmetix.blueprint.compose.component.chip

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity

import com.zenmetix.blueprint.compose.fundamental.BPSize

@Composable
fun createDashedStroke(): Stroke {
    val density = LocalDensity.current
    // The width is in density-independent units, so the line keeps its visual weight on any
    // screen.
    val strokeWidth = with(density) { BPSize.dashStrokeWidth.toPx() }
    // Dashes and gaps are 15 pixels each, starting at phase zero, so the pattern does not scale
    // with density.
    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(15f, 15f), 0f)
    return Stroke(
        width = strokeWidth,
        pathEffect = pathEffect
    )
}
