/*
 * Offers the add as an Rx Single and, through a default method, as a suspend call that maps
 * ProductFulfillment items to payloads and wraps the outcome in a ResponseState.
 */
package com.zenmetix.android.core.minicart.ecc.domain.repository

import com.zenmetix.android.core.minicart.ecc.domain.model.AddProductToCartData
import com.zenmetix.android.core.minicart.ecc.domain.model.AddToCartPayload
import com.zenmetix.android.common_components.addtocart.models.service.request.ProductFulfillment
import com.zenmetix.android.core.presentation.Failure
import com.zenmetix.android.core.presentation.ResponseState
import com.zenmetix.android.core.presentation.Success
import io.reactivex.Single

/**
 * The cart service's mini cart: adds products to the user's cart.
 */
interface DCCMiniCartRepository {

    /** The cart after the add, with one cart item per payload. */
    fun addToCart(payloads: List<AddToCartPayload>): Single<AddProductToCartData>

    /** The same add in the form the offers' details call it: the products with their quantities, at the store. */
    suspend fun addToCart(fulfillmentList: List<ProductFulfillment>, storeNumber: String): ResponseState<AddProductToCartData> =
        try {
            // blockingGet holds the calling thread until the Single ends; each item's itemNumber
            // and itemQty become one payload, in order.
            Success(addToCart(fulfillmentList.map { AddToCartPayload(it.itemNumber, it.itemQty) }).blockingGet())
        } catch (e: Exception) {
            // Any Exception from the call, an HTTP failure included, becomes a Failure with no
            // response.
            Failure(e)
        }
}
