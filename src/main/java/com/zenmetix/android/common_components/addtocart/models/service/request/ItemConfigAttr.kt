package com.zenmetix.android.common_components.addtocart.models.service.request

/** One configured attribute of an item added to the cart (a size, a colour), by name. */
data class ItemConfigAttr(val name: String? = null, val value: String? = null)
