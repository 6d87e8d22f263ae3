package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.checkout

sealed class AlternatePickupInfoEvent {
    object OnSaveButtonClick : AlternatePickupInfoEvent()
    object OnRemoveButtonClick : AlternatePickupInfoEvent()
    /**
     * One event covers every field; inputType tells which field the text belongs to.
     */
    data class OnTextChange(val text: String, val inputType: AlterNamePickUpInfoInputType): AlternatePickupInfoEvent()
}
