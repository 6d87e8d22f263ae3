package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.zenmetix.android.aux_select.model.presentation.uimodel.AdditionalServiceItemUIModel
import com.zenmetix.android.aux_select.model.presentation.uimodel.ProductDetailAdditionalServiceUIModel
import com.zenmetix.android.aux_select.model.presentation.uimodel.ProductDetailUIModel
import com.zenmetix.blueprint.compose.fundamental.BPColor

/**
 * Draws title, product row and service options top to bottom. paddingValues must come from the
 * enclosing Scaffold so the column clears its bottom bar.
 */
@Composable
internal fun PostAtcComposableContent(
    paddingValues: PaddingValues,
    productDetails: ProductDetailUIModel,
    services: List<ProductDetailAdditionalServiceUIModel>,
    selectedService: AdditionalServiceItemUIModel,
    onValueChange: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(paddingValues = paddingValues)
                .background(color = BPColor.Backgrounds.bpDefaultBackground, shape = RectangleShape),
        horizontalAlignment = Alignment.Start,
    ) {
        BottomSheetTitleV3()
        ProductAndFulfillmentDetails(productDetails)
        // Only the selected, enabled and visible flags of selectedService reach
        // AdditionalServices, so other fields of it have no effect here.
        AdditionalServices(services, selectedService.isSelected, selectedService.isEnabled, selectedService.isVisible, onValueChange, onDismiss)
    }
}
