package com.zenmetix.android.common_components.addtocart.models.service.request

/** A promotion applied to the item added to the cart, with the free gifts picked for it. */
data class Promotion(val promotionId: String, val freeGiftItems: List<FreeGiftItem> = emptyList())
