package com.zenmetix.android.core.minicart.ecc.domain.repository

import com.zenmetix.android.core.minicart.ecc.domain.model.AddProductToCartData
import com.zenmetix.android.core.minicart.ecc.domain.model.AddToCartPayload
import io.reactivex.Single

/**
 * The cart service's mini cart: adds products to the user's cart.
 */
interface DCCMiniCartRepository {

    /** The cart after the add, with one cart item per payload. */
    fun addToCart(payloads: List<AddToCartPayload>): Single<AddProductToCartData>
}
