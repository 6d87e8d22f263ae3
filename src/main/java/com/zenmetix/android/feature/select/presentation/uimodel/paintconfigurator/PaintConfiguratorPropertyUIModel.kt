package com.zenmetix.android.feature.select.presentation.uimodel.paintconfigurator

import com.zenmetix.android.feature.select.utils.paintconfigurator.PaintConfiguratorProperty

/**
 * One selectable option of a property; equality and hashCode include the nullable selection
 * callback, so two otherwise equal options differ when their lambdas differ.
 */
data class PaintConfiguratorPropertyUIModel(
        var paintPropertyName: PaintConfiguratorProperty,
        val imageUrl: String? = null,
        var attributeName: String,
        val isAvailable: Boolean,
        val price: String? = null,
        var isSelected: Boolean = false,
        var onPropertySelected: ((PaintConfiguratorPropertyUIModel) -> Unit)? = null,
        val productInfo: ProductInfoForPaintConfig? = null,
        val analyticsIVM: String? = null
)
