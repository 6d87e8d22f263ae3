package com.zenmetix.blueprint.compose.component.productCard

/**
 * Checkbox state is owned by the caller; the card only reports the new value through the callback.
 */
data class ProductCardCheckboxUiModel(
    val isSelected: Boolean = false,
    val onCheckboxSelectionChange: ((Boolean) -> Unit)? = null,
)
