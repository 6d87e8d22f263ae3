package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.runtime.Composable
import com.zenmetix.android.aux_select.model.presentation.uimodel.ProductDetailUIModel
import com.zenmetix.android.core.coil.Coil3Image

/**
 * contentDescription is null, so accessibility services treat the image as decorative and skip it.
 */
@Composable
internal fun ProductDetailsImage(productDetails: ProductDetailUIModel) {
    Coil3Image(model = productDetails.imageUrl, contentDescription = null)
}
