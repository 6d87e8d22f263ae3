/*
 * Holds one product's page data. Everything but the ids, title and price has a default, so a
 * response may leave most fields out. The nested types carry promotions with their free gifts, the
 * size guide, the repeat-delivery offer and the sellers. itemName joins brand and title with a
 * space and drops a null brand: brand "X" with title "Y" gives "X Y", and a null brand gives "Y".
 * price is text; the product page prefixes it with "$" and parses it as a decimal for the gift
 * flyout.
 */
package com.zenmetix.android.feature.select.data.model.response.productdetails

/** A product as its page shows it, for the user's store (the product details service's answer). */
data class ProductDetailUIModel(
    val itemId: String,
    val itemNumber: String,
    val brand: String?,
    val title: String,
    val modelNumber: String?,
    val price: String,
    val wasPrice: String? = null,
    val bullets: List<String> = emptyList(),
    val specs: Map<String, String> = emptyMap(),
    val delivery: Boolean = false,
    val storeNumber: String? = null,
    val storeQuantity: Int = 0,
    val aisle: String? = null,
    val bay: String? = null,
    val rating: Double = 0.0,
    val reviewCount: Int = 0,
    val promotions: List<Promotion> = emptyList(),
    val sellers: List<Seller> = emptyList(),
    val itemType: String? = null,
    val minQty: Int = 1,
    val maxQty: Int = 99,
    val limit: Int? = null,
    val increment: Int = 1,
    val guide: Guide? = null,
    val subscription: Subscription? = null,
) {
    /** The name the cart shows for the product. */
    val itemName: String get() = listOfNotNull(brand, title).joinToString(" ")

    /** A promotion of the product; one with free gifts lets the user pick the gift (its flyout). */
    data class Promotion(val title: String, val description: String?, val promotionId: String? = null,
        val freeGifts: List<FreeGift> = emptyList())

    /**
     * One free gift of a promotion; the gift flyout uses itemId as the gift's id and title as its
     * name.
     */
    data class FreeGift(val itemId: String, val title: String)

    /** The product's size chart: its title, text and picture (shown in the guide sheet). */
    data class Guide(val title: String, val description: String?, val imageUrl: String?)

    /** The product's repeat delivery: the intervals it offers (days) and its discount. */
    data class Subscription(val frequencies: List<Int>, val discountPercent: Int, val learnMoreUrl: String? = null)

    /** A marketplace seller; the retailer sells the product itself where there is none. */
    data class Seller(val name: String, val primary: Boolean)
}
