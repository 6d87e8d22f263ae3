package com.zenmetix.android.feature.loyalty.views.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Lambdas are held as fields so each composition reuses the same instance instead of allocating a
 * new one.
 */
@Suppress("unused")
object ComposableSingletons {
    /**
     * Passing this instead of null gives callers a slot that renders nothing.
     */
    @JvmField
    val emptyContent: @Composable (RowScope.() -> Unit) = {}

    // Sample amount shown inside the arc in previews
    @JvmField
    val previewAmountContent: @Composable (RowScope.() -> Unit) = {
        Text(
            text = "$",
            modifier = Modifier
                .align(Alignment.Bottom)
                .padding(bottom = BPSize.symbolBottomPadding),
            color = Color.White,
            style = BPFont.display,
        )
        Text(
            text = "120,000",
            modifier = Modifier.align(Alignment.Bottom),
            style = TextStyle(
                color = Color.White,
                fontSize = PreviewArcValues.arcTextSize,
                fontWeight = FontWeight.Bold
            ),
        )
    }

    /**
     * Wraps ArcText so it can be passed wherever a RowScope content slot is expected.
     */
    @JvmField
    val arcTextContent: @Composable (RowScope.() -> Unit) = {
        ArcText()
    }
}
