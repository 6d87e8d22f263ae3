/*
 * Holds everything an order is submitted with apart from its payment. Only the contact is
 * required; the address and every other field may be null.
 */
package com.zenmetix.android.feature.ecc_cart_checkout.domain.model

/** What an order is submitted with beyond its payment: the contact, the billing address and the order's kind. */
data class SubmitCheckoutData(
    val contactInformation: ContactInformation,
    val address: SubmitAddress?,
    val orderNumber: String?,
    val orderType: String?,
    val paymentIndicator: String?,
) {
    /**
     * The billing address in the form a submission takes. Every field, including the three address
     * lines, may be null.
     */
    data class SubmitAddress(
        val firstName: String?,
        val lastName: String?,
        val emailAddress: String?,
        val addressNickName: String?,
        val key: String?,
        val addressLine1: String?,
        val addressLine2: String?,
        val addressLine3: String?,
        val addressType: String?,
    )
}
