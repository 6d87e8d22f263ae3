package com.zenmetix.android.feature.search.plantlens.views.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Draws a small bordered label; the caller picks the fill color and the text always uses the
 * secondary label color.
 */
@Composable
fun PlantTagComposable(
    text: String,
    color: Color = BPColor.Accents.tagBackground
) {
    // Compose applies modifiers in order, so the first background paints behind the rounded border
    // and the second fills inside it, ahead of the padding around the text.
    Box(
        modifier = Modifier
            .background(color = Color.Green)
            .border(
                width = BPSize.strokeWidth,
                color = BPColor.Separators.border,
                shape = RoundedCornerShape(BPSize.spacingSmall)
            )
            .background(color = color)
            .padding(
                horizontal = BPSize.spacingMedium,
                vertical = BPSize.spacingSmall
            ),
        contentAlignment = Alignment.TopCenter
    ) {

        Text(
            text = text,
            style = BPFont.captionFont.copy(color = BPColor.Labels.secondary)
        )
    }
}
