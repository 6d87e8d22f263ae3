package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout

/**
 * Each entry pairs one item with a list of related items; the list may be empty.
 */
data class ProratedItemsUIModel(
    val items: List<Pair<ProratedItemInfo, List<ProratedItemInfo>>>,
    val showBottomSheet: Boolean = false,
    val onProratedTextClicked: () -> Unit,
)
