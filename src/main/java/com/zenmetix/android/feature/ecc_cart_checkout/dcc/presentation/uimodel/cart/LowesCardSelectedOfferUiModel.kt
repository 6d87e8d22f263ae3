package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.cart

import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.checkout.bottomsheet.model.LowesCardOptionsUiModel

/**
 * Equality and hash depend only on the wrapped card options, keeping equal selections from looking
 * like new sheet state.
 */
class LowesCardSelectedOfferUiModel(
    val lowesCardOptionsUiModel: LowesCardOptionsUiModel,
) : BaseBottomSheetUIModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LowesCardSelectedOfferUiModel) return false

        if (lowesCardOptionsUiModel != other.lowesCardOptionsUiModel) return false

        return true
    }


    override fun hashCode(): Int {
        return lowesCardOptionsUiModel.hashCode()
    }


    override fun toString(): String {
        return "LowesCardSelectedOfferUiModel(lowesCardOptionsUiModel=$lowesCardOptionsUiModel)"
    }
}
