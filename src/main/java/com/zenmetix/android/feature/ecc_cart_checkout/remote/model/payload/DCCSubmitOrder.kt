package com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload

import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.ContactInformation

/** The order the checkout submits: the cart, its billing address and contact, the payment and the device data. */
data class DCCSubmitOrder(
    val cartId: String,
    val orderNumber: String?,
    val address: DCCAddressPayload,
    val contactInformation: ContactInformation,
    val purchasePayment: DCCPurchasePayment,
    val projectIdRequired: Boolean,
    val nuDataInfo: NuDataInfo,
    val orderType: String?,
    val paymentModeCode: String,
    val paymentIndicator: String?,
    val poNumber: String?,
    val orderSource: String,
)
