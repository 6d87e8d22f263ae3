package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import com.zenmetix.android.aux_select.model.presentation.uimodel.AdditionalServiceItemUIModel
import com.zenmetix.android.aux_select.model.presentation.uimodel.ProductDetailAdditionalServiceUIModel
import com.zenmetix.android.aux_select.model.presentation.uimodel.ProductDetailUIModel

/**
 * Builds the post add-to-cart screen with a fixed bottom bar. The bottom bar gets service, while
 * the content's flags come from secondaryService. onValueChange defaults to ignoreText, so text
 * changes are dropped unless a handler is given.
 */
@Composable
fun PostAtcComposable(
    text: String,
    onClick: () -> Unit,
    service: AdditionalServiceItemUIModel?,
    productDetails: ProductDetailUIModel,
    services: List<ProductDetailAdditionalServiceUIModel>,
    secondaryService: AdditionalServiceItemUIModel,
    enabled: Boolean,
    onValueChange: (String) -> Unit = ignoreText,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    Scaffold(
        bottomBar = { PostAtcComposableTextButton(text, onClick, service, enabled, onConfirm) },
    ) { paddingValues ->
        PostAtcComposableContent(paddingValues, productDetails, services, secondaryService, onValueChange, onDismiss)
    }
}
