package com.zenmetix.android.feature.select.presentation.uimodel.paintconfigurator

import androidx.compose.ui.graphics.Color

/**
 * Sheen option for Compose; disabled by default, and subTitle defaults to an empty string.
 */
data class SheenUIModel(
    val title: String,
    val description: String,
    val colors: List<Color>,
    val subTitle: String = "",
    val listOfSpaces: List<String>,
    var isSelected: Boolean = false,
    val isEnabled: Boolean = false
)
