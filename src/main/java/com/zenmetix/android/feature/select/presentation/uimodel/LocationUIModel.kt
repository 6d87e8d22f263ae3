package com.zenmetix.android.feature.select.presentation.uimodel

/**
 * isSelected is a var, so copies made with copy() share no state, but mutating an instance inside
 * a list changes it without a new object.
 */
data class LocationUIModel(
    val title: String,
    val description: String,
    val imageDrawable: Int,
    val features: List<String>,
    var isSelected: Boolean = false,
    val isEnabled: Boolean = false,
)
