package com.zenmetix.android.feature.select.presentation.uimodel

import androidx.compose.ui.graphics.Color
import androidx.core.graphics.Insets

/** A product guide (its size chart) as its bottom sheet shows it: title, text and picture. */
data class ProductGuideBottomSheetUIModel(
    val title: String,
    val description: String?,
    val imageUrl: String?,
    val imageInsets: Insets?,
    val backgroundColor: Color,
    val onDismiss: (() -> Unit)?,
)
