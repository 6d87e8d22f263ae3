package com.zenmetix.android.feature.select.presentation.views.customviews

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.zenmetix.android.core.compose.AppTheme
import com.zenmetix.android.core.compose.LowesColor

@Composable
fun CollectionV2ProductSectionSeparator() {
    // Full width spans the whole parent, so sections are split edge to edge at the theme's divider
    // thickness.
    Divider(
        modifier = Modifier.fillMaxWidth(1F),
        color = LowesColor.divider,
        thickness = AppTheme.dimens.dividerThickness
    )
}
