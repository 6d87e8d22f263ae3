package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.cart

import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.ProratedItemsUIModel

/**
 * Two sheets with equal prorated items compare equal and hash alike, so an unchanged list isn't
 * treated as new state.
 */
class ProratedItemBottomSheetUIModel(
    val proratedItemsUIModel: ProratedItemsUIModel,
) : BaseBottomSheetUIModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProratedItemBottomSheetUIModel) return false

        if (proratedItemsUIModel != other.proratedItemsUIModel) return false

        return true
    }

    override fun hashCode(): Int {
        return proratedItemsUIModel.hashCode()
    }

    override fun toString(): String {
        return "ProratedItemBottomSheetUIModel(proratedItemsUIModel=$proratedItemsUIModel)"
    }
}
