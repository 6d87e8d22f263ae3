/*
 * Bundles everything the product page's subscription sheet needs into one value; the page's view
 * model sets it to open the sheet and clears it to close it.
 */
package com.zenmetix.android.feature.select.presentation.uimodel

import com.zenmetix.android.aux_select.model.subscriptions.views.CartSubscriptionUIModel
import com.zenmetix.android.feature.select.fulfillment.presentation.uimodel.FulfillmentInfoUIModel

/**
 * The product page's subscription sheet: its banner, how the product reaches the user, the subscription to pick,
 * and what its links do.
 */
data class ProductDetailSubscriptionsBottomSheetUiModel(
    val banner: Banner?,
    val fulfillmentInfo: FulfillmentInfoUIModel?,
    val subscription: CartSubscriptionUIModel,
    val onDismiss: () -> Unit,
    val onLearnMoreClick: ((String) -> Unit)?,
    val onShowKeyFeatures: (() -> Unit)?,
    val onShowSpecifications: (() -> Unit)?,
) {
    /**
     * Both levels are nullable, so a sheet may have no banner, or a banner with no text.
     */
    data class Banner(val message: Message?)
    data class Message(val text: String?)
}
