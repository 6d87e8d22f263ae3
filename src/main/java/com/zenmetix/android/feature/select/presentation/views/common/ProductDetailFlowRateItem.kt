package com.zenmetix.android.feature.select.presentation.views.common

import com.zenmetix.android.aux_select.model.views.ProductDetailViewHolderItem
import com.zenmetix.android.feature.select.presentation.uimodel.productdetail.ProductDetailFlowRateUIModel

/**
 * Wraps a flow-rate UI model so it can appear in the product detail list.
 */
data class ProductDetailFlowRateItem(
    val detailFlowRate: ProductDetailFlowRateUIModel
) : ProductDetailViewHolderItem()
