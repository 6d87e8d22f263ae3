package com.zenmetix.android.feature.ecc_cart_checkout.util

import com.zenmetix.android.feature.ecc_cart_checkout.domain.model.ShippingOption

/**
 * Two options give e.g. "A:5.99^B:null"; a null price prints as null.
 */
fun List<ShippingOption>.toAvailableServiceLevelOfferingsAnalytics(): String =
    joinToString(separator = "^") {
        "${it.serviceLevel}:${it.price?.replace("$", "")}"
    }
