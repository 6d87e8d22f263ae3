package com.zenmetix.android.feature.select.presentation.uimodel.paintconfigurator

import com.zenmetix.android.aux_select.model.models.Spec
import com.zenmetix.android.core.presentation.productcard.model.ProductPriceUIModel

/**
 * Selection and enabled state default to false. The click callback is part of equality, so two
 * models that differ only in their lambda compare unequal.
 */
data class BrandUIModel(
    val title: String?,
    val productId: String?,
    val price: ProductPriceUIModel?,
    val description: String?,
    val rating: Double?,
    val ratings: Int?,
    val imageURL: String?,
    val isSelected: Boolean = false,
    val isEnabled: Boolean = false,
    val baseMaterial: List<Spec>? = null,
    val dryToTouch: List<Spec>? = null,
    val stainResistant: List<Spec>? = null,
    val stainBlocking: List<Spec>? = null,
    val mildewResistant: List<Spec>? = null,
    val onHelpMeChooseBrandCardClick: ((BrandUIModel) -> Unit)? = null
)
