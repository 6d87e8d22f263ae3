/*
 * Models a quote's lines for display. Each line holds its prices, quantity limits and cart
 * quantity, with optional fulfilments, services and a promotion. subtitle joins the title (else
 * the name, else empty) and the item number on two lines; for example, a null title, name "Drill"
 * and number "123" give "Drill" then "Item #123". bibBanner returns the available quantity only
 * when it is below the quantity in cart: 3 available with 5 in cart gives 3, while 5, or null,
 * gives null. RTF implements AddServices and LAB implements AddProfessionalService; EPP and
 * HaulAway carry their own ids outside them. alertAction is a transient field, which Moshi's
 * Kotlin adapter leaves out, so a line read from JSON keeps its null default.
 */
package com.zenmetix.android.feature.vpdquotes.models

import com.zenmetix.android.core.quote.model.AlertViewAction
import java.math.BigDecimal

/** One line of a quote as the quote details list shows it (QuoteDetailsItemInfoAdapter and its bindings). */
data class ProductQuotesItemInfo(
    val itemId: String,
    val omniItemId: String,
    val itemNumber: String,
    val title: String?,
    val name: String?,
    val imageUrl: String?,
    val price: BigDecimal,
    val wasPrice: BigDecimal,
    val salePrice: BigDecimal,
    val regularPrice: BigDecimal? = null,
    val originalPrice: BigDecimal? = null,
    val sPrice: String? = null,
    val quantity: Int,
    val maxQuantity: Int,
    val stepSize: Int,
    val quantityInCart: Int,
    val canEditQuantity: Boolean,
    val savings: BigDecimal,
    val savingsPercent: String?,
    val savingsLabel: String?,
    val hasProContractPricing: Boolean = false,
    val availableQuantity: Int? = null,
    val fulfilments: List<Fulfilment> = emptyList(),
    val epp: EPP? = null,
    val haulAways: List<HaulAway>? = null,
    val labs: List<LAB>? = null,
    val requiredToFunction: List<RTF>? = null,
    val promotion: QuotePromotion? = null,
    @Transient val alertAction: AlertViewAction? = null,
    val placeholderRes: Int? = null,
    val clipToOutline: Boolean = true
) {
    /** The row's text under the picture: the product's title and its item number. */
    fun subtitle(): String = "${title ?: name.orEmpty()}\nItem #$itemNumber"

    /** The buy-in-bulk banner of a line whose quantity the store cannot fill: the nearby stores' message. */
    fun bibBanner(): Int? = availableQuantity?.takeIf { it < quantityInCart }
}

/** A promotion on a quote line (buy more, save more). */
data class QuotePromotion(
    val id: String?,
    val promoType: String?,
    val title: String?,
    val code: String?,
    val promoDetails: String?,
    val startDate: String?,
    val endDate: String?,
    val promoEligibility: String?,
    val totalQuantityForPromo: Int?,
    val isApplied: Boolean,
    val savingsValue: BigDecimal,
    val requiredQuantity: Int
)

/**
 * Moshi reads these by constant name, so the JSON must carry these exact names; QuoteUtils gives
 * PICKUP its own icon and the rest the delivery icon.
 */
enum class FulfilmentType { PICKUP, DELIVERY, PARCEL, EXPEDITED_DELIVERY }

/** One way a quote line can reach the customer, and whether it is the chosen one. */
data class Fulfilment(
    val type: FulfilmentType,
    val fulfilmentId: String,
    val status: String,
    val subMessage: String? = null,
    val dateLabel: String? = null,
    val description: String? = null,
    val option: Int = 0,
    val isVisible: Boolean = true
)

/** A service the customer may add to a quote line. */
interface AddServices {
    /**
     * LAB and RTF supply this through their constructor property.
     */
    val serviceId: String
}

/** A professional service (labour) the customer may add to a quote line. */
interface AddProfessionalService : AddServices

/** The protection plan of a quote line. */
data class EPP(val planId: String, val title: String, val price: BigDecimal, val isAdded: Boolean)

/** The haul-away of the old appliance that a quote line's delivery includes. */
data class HaulAway(val serviceId: String, @JvmField val haulAwayPrice: String, @JvmField val isService: Boolean)

/** Labour (assembly, installation) for a quote line. */
data class LAB(override val serviceId: String, val price: BigDecimal, val isOptional: Boolean) : AddProfessionalService

/** An item required for a quote line to function (a cord, a kit). */
data class RTF(
    override val serviceId: String,
    val description: String?,
    val price: BigDecimal,
    val optional: Boolean,
    val imageUrl: String? = null,
    val placeholderRes: Int? = null
) : AddServices
