package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.cart

import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.EditContactInfoModel

/**
 * Equality and hash rest only on the wrapped contact info, so an equal copy counts as no change to
 * the sheet state.
 */
class ContactInformationsUIModel(
    val editContactInfoModel: EditContactInfoModel,
) : BaseBottomSheetUIModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactInformationsUIModel) return false

        if (editContactInfoModel != other.editContactInfoModel) return false

        return true
    }


    override fun hashCode(): Int {
        return editContactInfoModel.hashCode()
    }


    override fun toString(): String {
        return "ContactInformationsUIModel(editContactInfoModel=$editContactInfoModel)"
    }
}
