package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenmetix.android.aux_select.model.presentation.uimodel.ProductDetailUIModel

@Composable
internal fun ProductAndFulfillmentDetails(productDetails: ProductDetailUIModel) {
    // The row is clickable but handles the click with noOp, so tapping it has no effect beyond the
    // click indication.
    Row(modifier = Modifier.clickable(onClick = noOp)) {
        ProductDetailsImage(productDetails)
        ProductDetailsFulfillment(productDetails)
    }
}
