package com.zenmetix.android.feature.loyalty.views.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.d

/**
 * Colors and text size used only for arc previews; private, so nothing outside this file can use
 * them.
 */
private object PreviewArcValues {
    val arcAccentColor: Color = Color(0xFF1644A8)
    val arcColor: Color = Color(0xFF001036)
    val arcTextSize = 46.d
}
