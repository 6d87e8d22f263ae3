package com.zenmetix.android.aux_select.model.presentation.viewmodel

import com.zenmetix.android.aux_select.model.presentation.uimodel.AdditionalServiceItemUIModel
import com.zenmetix.android.aux_select.model.presentation.uimodel.ProductDetailAdditionalServiceUIModel

/**
 * Pairs the service list with the add-service item so both can travel through a single flow value.
 */
private fun combineViewCart(
    services: List<ProductDetailAdditionalServiceUIModel>,
    addServiceItemUIModel: AdditionalServiceItemUIModel,
) = services to addServiceItemUIModel
