package com.zenmetix.android.feature.loyalty.views.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * Colors and text size of the arc: its track colour and the size of its text.
 */
internal object PreviewArcValues {
    val arcAccentColor: Color = Color(0xFF1644A8)
    val arcColor: Color = Color(0xFF001036)
    val arcTextSize = 46.sp
}
