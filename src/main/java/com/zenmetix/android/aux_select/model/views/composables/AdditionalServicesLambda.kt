package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.runtime.Composable
import com.zenmetix.android.aux_select.model.presentation.uimodel.ProductDetailAdditionalServiceUIModel

/**
 * Holds every argument at construction, so each recomposition renders the values captured then,
 * not newer ones.
 */
private class AdditionalServicesLambda(
    val items: List<ProductDetailAdditionalServiceUIModel>,
    val enabled: Boolean,
    val showDivider: Boolean,
    val showTitle: Boolean,
    val onSelect: (String) -> Unit,
    val onAction: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments pass by position, so their order must match the AdditionalServices parameters
        // exactly.
        AdditionalServices(
            items,
            enabled,
            showDivider,
            showTitle,
            onSelect,
            onAction,
        )
    }
}
