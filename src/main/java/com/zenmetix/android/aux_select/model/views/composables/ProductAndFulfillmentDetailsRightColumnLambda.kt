package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.zenmetix.android.aux_select.model.presentation.uimodel.ProductDetailUIModel

// Recomposes ProductAndFulfillmentDetailsRightColumn with the captured arguments
internal class ProductAndFulfillmentDetailsRightColumnLambda(
    val model: ProductDetailUIModel,
    val changed: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, i: Int) {
        // Setting bit 1 forces the call to recompose instead of skipping, and updateChangedFlags
        // carries the stored change bits into this new call.
        ProductAndFulfillmentDetailsRightColumn(model, composer, updateChangedFlags(changed or 1))
    }
}
