/*
 * Retrofit interface for the add-to-cart call. The request is converted into the body, and a
 * non-2xx answer surfaces from the suspend call as an HttpException.
 */
package com.zenmetix.android.common_components.addtocart.remote

import com.zenmetix.android.common_components.addtocart.models.client.request.AddToCartClientRequest
import com.zenmetix.android.common_components.addtocart.models.client.response.AddToCartResponse
import retrofit2.http.Body
import retrofit2.http.POST

/** The cart's add-to-cart service. */
interface AddToCartService {

    @POST("api/atc/items")
    suspend fun addToCart(@Body request: AddToCartClientRequest): AddToCartResponse
}
