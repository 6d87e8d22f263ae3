package com.zenmetix.android.feature.ecc_cart_checkout.fulfillment.domain.mapper

class CheckoutInstaCartDeliveryViewMapper {
    /**
     * This companion object is empty.
     */
    companion object {
    }
}
