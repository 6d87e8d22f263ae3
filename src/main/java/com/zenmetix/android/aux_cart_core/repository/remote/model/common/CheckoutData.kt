/*
 * Models the checkout service's checkout answer as nested data classes. Every field except
 * hasSubscription is nullable with a null default, so a partial answer still builds and each
 * reader must handle the gaps. Lines, addresses and payments sit in maps keyed by id, so they are
 * looked up by id rather than by position. Money is BigDecimal throughout, which keeps amounts
 * exact.
 */
package com.zenmetix.android.aux_cart_core.repository.remote.model.common

import com.zenmetix.android.aux_cart_core.repository.remote.model.cart.item.CartItemPayload
import com.zenmetix.android.core.minicart.ecc.remote.model.response.PaymentOptionAvailability
import java.math.BigDecimal

/**
 * A checkout of the cart as the checkout service answers it (initiate, review, apply a payment): its
 * lines by cart item id, the summary, contact, billing and pickup addresses, the payments applied
 * (keyed by payment id; gift cards start with "GC_"), the payment options and the user's saved payments.
 */
data class CheckoutData(
    val cartId: String? = null,
    val orderId: String? = null,
    val itemCount: Int? = null,
    val cartItems: Map<String, CartItemPayload?>? = null,
    val cartSummary: CartSummary? = null,
    val totalSavingSummary: String? = null,
    val contactInformation: ContactInformation? = null,
    val billingAddress: Address? = null,
    val addresses: Map<String, Address>? = null,
    val zippedInStore: ZippedInStore? = null,
    val dimensions: Dimensions? = null,
    val payments: Map<String, Payment>? = null,
    val availablePayments: Map<String, PaymentOptionAvailability>? = null,
    val rewardCardDetails: RewardCardDetails? = null,
    val user: Users? = null,
    val hasSubscription: Boolean = false,
    val alternatePickup: AlternatePickup? = null,
) {
    /**
     * The checkout's totals. grandTotal comes from the service and is not computed here from the
     * subtotal, tax and fees.
     */
    data class CartSummary(
        val subTotal: BigDecimal? = null,
        val totalTax: BigDecimal? = null,
        val grandTotal: BigDecimal? = null,
        val totalSaving: BigDecimal? = null,
        val fees: List<Fee>? = null,
    )

    /**
     * One extra charge on the order, with its label and amount.
     */
    data class Fee(val description: String? = null, val amount: BigDecimal? = null)

    /**
     * Another person named to collect the order.
     */
    data class AlternatePickup(val firstName: String? = null, val lastName: String? = null, val email: String? = null, val phone: String? = null)
    data class ContactInformation(val email: String? = null, val phone: String? = null)
    /**
     * The store the checkout is zipped to, by id and name.
     */
    data class ZippedInStore(val storeId: String? = null, val name: String? = null)

    /**
     * Wraps the fulfillment groups one level deeper, matching the service's nesting.
     */
    data class Dimensions(val fulfillmentGroups: FulfillmentGroups? = null)

    /**
     * Fulfillment groups by key; each carries only a nickname.
     */
    data class FulfillmentGroups(val fulfillmentGroups: Map<String, FulfillmentGroup>? = null)

    data class FulfillmentGroup(val nickName: String? = null)

    /**
     * Reward cards by mode, next to a card image; the map values may be null.
     */
    data class RewardCardDetails(val newModes: Map<String, RewardCard?>? = null, val cardImage: String? = null)

    /**
     * One reward card with its eligibility and usable amount, any of which may be missing.
     */
    data class RewardCard(
        val cardId: String? = null,
        val cardName: String? = null,
        val isEligible: Boolean? = null,
        val usableAmount: BigDecimal? = null,
    )
}
