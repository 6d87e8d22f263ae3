package com.zenmetix.blueprint.compose.component.productCard

import com.zenmetix.blueprint.compose.component.badge.BadgeType
import com.zenmetix.blueprint.compose.component.productCard.price.ProductCardPriceUiModel

/**
 * Every property has a default, so a card can be built from any subset; null fields are meant to
 * be left out of the layout, with showRatings defaulting to true and the collection and
 * add-to-cart flags to false. The click, collection and add-to-cart callbacks each take a String,
 * presumably the item id, and stay null unless the caller supplies them. Aisle, bay,
 * boughtLastWeek and the availability texts are documented for the horizontal PLP card only, while
 * buttonInfo and checkboxInfo are documented as not used there. As a data class, equality includes
 * the lambda fields, so a new lambda instance makes two otherwise identical models unequal.
 */
data class ProductCardUiModel(

    /**
     * Applicable: All Product Cards
     * Product identifier
     */
    val omniItemId: String? = null,

    // Badge properties
    /**
     * Applicable: All Product Cards
     * Badge to be displayed over top of the image. Badge is optional
     */
    val badge: String? = null,

    /**
     * Applicable: All Product Cards
     * Different badgeType available for Shop Similar Grid
     */
    val badgeType: BadgeType? = null,

    /**
     * Applicable: All Product Cards
     * URL of the item image to be displayed
     */
    val imageUrl: String? = null,

    /**
     * Applicable: All Product Cards
     * Different imageType available per layout
     */
    val imageType: ImageType? = null,

    /**
     * Applicable: All Product Cards
     * Indicates whether the item listing is sponsored
     */
    val sponsored: String? = null,

    /**
     * Applicable: All Product Cards
     * Items brand name
     */
    val brand: String? = null,

    /**
     * Applicable: All Product Cards
     * Items description
     */
    val description: String? = null,

    /**
     * Applicable: All Product Cards
     * Items price and price label
     */
    val price: ProductCardPriceUiModel? = null,

    /**
     * Applicable: All Product Cards
     * Savings available on the item
     */
    val savingsInfo: String? = null,

    /**
     * Applicable: All Product Cards
     * Employee savings available on the item
     */
    val employeeSavingsInfo: String? = null,

    /**
     * Applicable: All Product Cards
     * Savings available through rebates
     */
    val rebatesInfo: String? = null,

    /**
     * Applicable: All Product Cards
     * Promo information available through actions or discounts
     */
    val promoInfo: String? = null,

    /**
     * Applicable: All Product Cards
     * Indicate if the item ratings should be shown
     */
    val showRatings: Boolean? = true,

    /**
     * Applicable: All Product Cards
     * Ratings given to the item
     */
    val rating: Double? = null,

    /**
     * Applicable: All Product Cards
     * Number of reviews given to the item
     */
    val reviewCount: Long? = null,

    // Button info properties
    /**
     * Applicable: All Product Cards excluding horizontal Plp
     */
    val buttonInfo: ProductCardButtonUiModel? = null,

    // Checkbox properties
    /**
     * Applicable: All Product Cards excluding horizontal Plp
     * Adds checkbox to card for selection of one or multiple cards
     */
    val checkboxInfo: ProductCardCheckboxUiModel? = null,

    /**
     * Applicable: All Product Cards
     * Required for card click action
     */
    val onProductCardClick: ((String) -> Unit)? = null,

    /**
     * Applicable: Horizontal PLP Product Card
     * Represents item availability
     * */
    val aisle: String? = null,
    val bay: String? = null,
    val boughtLastWeek: String? = null,

    /**
     * Applicable: Horizontal PLP Product Card
     * Represents fulfillment availability
     * */
    val installAvailableText: String? = null,
    val pickupAvailability: String? = null,
    val deliveryAvailability: String? = null,

    /**
     * Applicable:
     * Cards that represent the main PLP collection product, the CSC, and the collection's headline
     */
    val isPartOfCollection: Boolean = false,
    val shopTheCollectionCallback: ((String) -> Unit)? = null,

    /**
     * Applicable:
     * Cards that represent PLP product-collections
     */
    val showAddToCartButton: Boolean = false,
    val addToCartCallback: ((String) -> Unit)? = null,
)
