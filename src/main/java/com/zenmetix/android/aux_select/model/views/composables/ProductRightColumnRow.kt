package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zenmetix.android.aux_select.model.presentation.uimodel.ProductDetailUIModel
import com.zenmetix.blueprint.compose.component.iconcapsule.BPIconCapsule

@Composable
fun ProductAndFulfillmentDetailsRightColumn(productDetails: ProductDetailUIModel) {
    TableRowRightColumn(
        leftContent = {
            productDetails.badge?.run {
                BPIconCapsule(
                    this.first,
                    stringResource(id = this.second),
                )
            }
        },
    )
}
