package com.zenmetix.android.feature.instore.repository.model

/** A banner of the store's carousels: tier 1 banners are the promotional ones. */
data class InStoreBanner(val cardId: String?, val title: String?, val link: String?, val image: String?, val tier: Int?)

/** The products recommended to shoppers of a store, best first. */
data class InStoreRecommendations(val storeNumber: String?, val productIds: List<String>?)

/** A product as the in-store screens show it, with the store area (department) that holds it. */
data class InStoreProductDetail(
    val productId: String?,
    val brand: String?,
    val description: String?,
    val price: String?,
    val imageUrl: String?,
    val areaId: Int?,
    val areaName: String?,
)
