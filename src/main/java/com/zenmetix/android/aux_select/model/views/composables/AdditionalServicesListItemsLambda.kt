package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.runtime.Composable
import com.zenmetix.android.aux_select.model.presentation.uimodel.ProductDetailAdditionalServiceUIModel

private class AdditionalServicesListItemsLambda(
    val items: List<ProductDetailAdditionalServiceUIModel>,
    val enabled: Boolean,
    val showDivider: Boolean,
    val onSelect: (String) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Positional arguments must keep the order items, enabled, showDivider, onSelect expected
        // by AdditionalServicesListItems.
        AdditionalServicesListItems(
            items,
            enabled,
            showDivider,
            onSelect,
        )
    }
}
