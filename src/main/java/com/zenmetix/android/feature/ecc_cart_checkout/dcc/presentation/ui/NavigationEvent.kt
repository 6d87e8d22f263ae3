/*
 * A sealed set of navigation requests, so a when over them can be exhaustive. The two data classes
 * carry what the destination needs, and the two objects carry nothing.
 */
package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui

/** What the checkout asks its fragment to open: an error screen, the payment set-up, a new card, or the catalogue. */
sealed class NavigationEvent {

    /** An error screen; its result comes back under sourceId when one is given. */
    data class OnErrorNavigation(
        val sourceId: Int?,
        val header: String?,
        val subHeader: String?,
        val buttonText: String?,
        val errorCode: String?,
    ) : NavigationEvent()

    /**
     * Holds the same two values that NavigationHelper.addPaymentTextBlockScreen takes first.
     */
    data class AddPaymentMethodTextBlockNavigation(val paymentType: PaymentType, val paymentDataModel: String?) : NavigationEvent()

    object AddNewPaymentInCheckout : NavigationEvent()

    object BackToCatalogNavigation : NavigationEvent()
}

/** The payments an error or a payment set-up screen is about (HAYMKT: the store's lease-to-own). */
enum class PaymentType { HAYMKT }
