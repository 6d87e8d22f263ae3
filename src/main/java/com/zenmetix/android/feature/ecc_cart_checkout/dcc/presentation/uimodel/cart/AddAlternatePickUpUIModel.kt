package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.cart

import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout.AlternatePickUpInfoModel

/**
 * Two sheets are equal when their pickup info is equal, so state flows that skip equal values
 * won't re-emit an unchanged sheet.
 */
class AddAlternatePickUpUIModel(
    val addAlternatePickUpPersonUIModel: AlternatePickUpInfoModel,
) : BaseBottomSheetUIModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddAlternatePickUpUIModel) return false

        if (addAlternatePickUpPersonUIModel != other.addAlternatePickUpPersonUIModel) return false

        return true
    }


    override fun hashCode(): Int {
        // Hashes only the wrapped model, matching equals.
        return addAlternatePickUpPersonUIModel.hashCode()
    }


    override fun toString(): String {
        return "AddAlternatePickUpUIModel(addAlternatePickUpPersonUIModel=$addAlternatePickUpPersonUIModel)"
    }
}
