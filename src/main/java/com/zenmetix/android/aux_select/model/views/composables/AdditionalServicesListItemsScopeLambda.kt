package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.foundation.lazy.LazyListScope
import com.zenmetix.android.aux_select.model.presentation.uimodel.ProductDetailAdditionalServiceUIModel

private class AdditionalServicesListItemsScopeLambda(
    val items: List<ProductDetailAdditionalServiceUIModel>,
    val enabled: Boolean,
    val showDivider: Boolean,
    val onSelect: (String) -> Unit,
) : Function1<LazyListScope, Unit> {
    /**
     * Runs in the LazyListScope builder, not in composition; it only registers content for later
     * rendering.
     */
    override fun invoke(scope: LazyListScope) {
        // The whole list becomes one lazy item, so services are not recycled individually as they
        // scroll.
        scope.item {
            AdditionalServicesCardView(
                services = items,
                enabled = enabled,
                showDivider = showDivider,
                onSelect = onSelect,
            )
        }
    }
}
