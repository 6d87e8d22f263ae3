package com.zenmetix.android.feature.select.presentation.uimodel.paintconfigurator

import com.zenmetix.android.aux_select.model.models.ProductPrice
import com.zenmetix.android.aux_select.model.models.Spec
import java.math.BigDecimal

/**
 * Product data backing an option; every quantity and price is nullable, so consumers must choose a
 * fallback rather than assume zero, and the spec lists default to null rather than empty.
 */
data class ProductInfoForPaintConfig (
    val productId: String,
    val productDescription: String?,
    val displayPrice: BigDecimal?,
    val orderItemMinQty: Int?,
    val orderItemMulQty: Int?,
    val maxPurQty: Int?,
    val totalAvailableQty: Int?,
    val rating: Double?,
    val ratingsAmount: Int?,
    val baseMaterial: List<Spec>? = null,
    val dryToTouch: List<Spec>? = null,
    val stainResistant: List<Spec>? = null,
    val stainBlocking: List<Spec>? = null,
    val mildewResistant: List<Spec>? = null,
    val productPrice: ProductPrice?
)
