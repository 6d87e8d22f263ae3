package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.runtime.Composable
import com.zenmetix.android.aux_select.model.presentation.uimodel.ProductDetailAdditionalServiceUIModel

private class AdditionalServicesCardViewLambda(
    val services: List<ProductDetailAdditionalServiceUIModel>,
    val enabled: Boolean,
    val showDivider: Boolean,
    val onSelect: (String) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Positional arguments must keep the AdditionalServicesCardView parameter order of
        // services, enabled, showDivider, onSelect.
        AdditionalServicesCardView(
            services,
            enabled,
            showDivider,
            onSelect,
        )
    }
}
