package com.zenmetix.android.common_components.addtocart.presentation.views.composables

/** The add-to-cart button's state: the quantity chosen, whether an add is running, whether the item is free. */
data class AddToCartUIState(val quantity: Int = 1, val isLoading: Boolean = false, val isFree: Boolean = false)
