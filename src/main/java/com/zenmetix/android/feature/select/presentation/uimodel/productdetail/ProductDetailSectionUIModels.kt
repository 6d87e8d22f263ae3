/*
 * Plain holders that the product page's view model fills and its section composables read. Click
 * handlers travel inside the models as lambdas, so a section calls back through them.
 */
package com.zenmetix.android.feature.select.presentation.uimodel.productdetail

/** The product page's section models, as the section composables read them. */
data class CompleteTheSetUIModel(val title: String, val items: List<String>)

data class DiscountExclusionUIModel(val message: String)

data class ProductDetailGBBUIModel(val title: String, val items: List<String>)

/**
 * The page's view model sets onClick to open the subscription sheet and passes a title that
 * already carries the discount percent.
 */
data class SubscriptionUIModel(val title: String, val description: String, val onClick: (() -> Unit)? = null)

/** A promotion of the product; one with free gifts opens their flyout (onSelectGift). */
data class ProductDetailPromoUIModel(val title: String, val description: String?, val onSelectGift: (() -> Unit)? = null)

/**
 * The page adds the rating section only when reviewCount is above zero.
 */
data class ProductRatingUIModel(val rating: Double, val reviewCount: Int)

data class BetterTogetherUIModel(
    val listOfProducts: List<String>,
    val pvsCMList: List<String> = emptyList(),
    val pvsTitle: String? = null,
    val bindingId: String? = null,
    val viewTransactionId: String? = null,
)

/** The seller of the product: the retailer itself, or one or more outside sellers. */
data class ProductDetailVendorDetailsUIModel(
    val isLowesPrimary: Boolean,
    val sellerCount: Int,
    val sellerName: String?,
    val detailText: String,
    val isPrimary: Boolean,
    val reportId: String,
    val onEvent: (VendorEvent) -> Unit,
)

/**
 * The taps the vendor section reports through onEvent; VendorReport carries the report id, which
 * the page fills with the product's item id.
 */
sealed class VendorEvent {
    object MultiSellerOptionClick : VendorEvent()
    object VendorDetail : VendorEvent()
    data class VendorReport(val reportId: String) : VendorEvent()
}
