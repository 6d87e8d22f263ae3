package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.runtime.Composable
import com.zenmetix.android.aux_select.model.presentation.uimodel.ProductDetailUIModel

/**
 * Shows the right-hand column of the product row beside the image.
 */
@Composable
internal fun ProductDetailsFulfillment(productDetails: ProductDetailUIModel) {
    ProductAndFulfillmentDetailsRightColumn(productDetails = productDetails)
}
