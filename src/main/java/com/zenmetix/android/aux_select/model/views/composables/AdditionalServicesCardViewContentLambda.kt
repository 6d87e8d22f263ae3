package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenmetix.android.aux_select.model.presentation.uimodel.ProductDetailAdditionalServiceUIModel

private class AdditionalServicesCardViewContentLambda(
    val services: List<ProductDetailAdditionalServiceUIModel>?,
) : @Composable (ColumnScope) -> Unit {
    /**
     * The ColumnScope argument goes unused; items go into a new nested Column instead.
     */
    @Composable
    override fun invoke(p1: ColumnScope) {
        // Wraps content height so the card grows with the number of services rather than filling
        // its parent.
        Column(modifier = Modifier.wrapContentHeight()) {
            // A null list renders an empty column with no error; each service is always drawn with
            // the flag fixed to true.
            services?.forEach { model ->
                ProductDetailAdditionalServiceComposable(
                    model,
                    true,
                )
            }
        }
    }
}
