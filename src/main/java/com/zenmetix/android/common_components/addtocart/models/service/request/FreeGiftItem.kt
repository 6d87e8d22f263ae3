package com.zenmetix.android.common_components.addtocart.models.service.request

/** A free gift of a promotion: its item and how many. */
data class FreeGiftItem(val quantity: Int, val itemId: String)
