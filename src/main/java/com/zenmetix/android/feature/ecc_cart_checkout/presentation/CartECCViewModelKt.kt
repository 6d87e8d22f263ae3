package com.zenmetix.android.feature.ecc_cart_checkout.presentation

import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.CartDisplay

/**
 * Returns a new List, so callers never hold displayItems itself.
 */
fun CartDisplay.displayItemsAsList() = displayItems.toList()
