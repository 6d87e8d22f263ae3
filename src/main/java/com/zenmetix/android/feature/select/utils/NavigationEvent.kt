package com.zenmetix.android.feature.select.utils

/** Where the product page goes next, on the user's request. */
sealed class NavigationEvent {
    /** The cart (the post-add-to-cart sheet's "view cart"). */
    object NavigateToCart : NavigationEvent()
}
