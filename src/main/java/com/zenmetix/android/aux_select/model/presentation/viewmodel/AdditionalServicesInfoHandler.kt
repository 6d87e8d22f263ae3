package com.zenmetix.android.aux_select.model.presentation.viewmodel

import com.zenmetix.android.aux_select.model.presentation.uimodel.ProductDetailAdditionalServiceUIModel
import com.zenmetix.android.core.utils.AdditionalServicesTypes

class AdditionalServicesInfoHandler(
    private val model: ProductDetailAdditionalServiceUIModel,
    private val onDismiss: () -> Unit
) : (AdditionalServicesTypes) -> Unit {
    /**
     * The service is passed to the model's callback before the dismiss runs; a null onSelect still
     * dismisses.
     */
    override fun invoke(serviceType: AdditionalServicesTypes) {
        model.onSelect?.invoke(serviceType)
        onDismiss()
    }
}
