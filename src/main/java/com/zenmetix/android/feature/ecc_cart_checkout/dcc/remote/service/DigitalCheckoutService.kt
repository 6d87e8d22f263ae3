/*
 * Describes the checkout endpoints as a Retrofit interface: each annotated suspend method becomes
 * an HTTP call to a path relative to the base URL. The methods that return CheckoutData or
 * PlaceOrderData throw on a non-2xx status, which is Retrofit's behaviour for body return types.
 * The two nested data classes are the JSON bodies that have no shared model elsewhere. create
 * builds the one implementation from an OkHttp client.
 */
package com.zenmetix.android.feature.ecc_cart_checkout.dcc.remote.service

import com.zenmetix.android.aux_cart_core.repository.remote.model.common.Address
import com.zenmetix.android.aux_cart_core.repository.remote.model.common.CheckoutData
import com.zenmetix.android.aux_cart_core.repository.remote.model.common.PlaceOrderData
import com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload.DCCAttachGiftCardRequestV2
import com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload.DCCSubmitOrder
import com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload.EccUpdateFulfillmentCheckoutRequest
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.remote.ktx.useAndroidAuthHeader
import okhttp3.OkHttpClient
import com.zenmetix.android.feature.ecc_cart_checkout.remote.model.UpdateContactInfo
import com.zenmetix.android.feature.ecc_cart_checkout.remote.model.payload.AlternatePickupRequest
import com.zenmetix.android.feature.ecc_cart_checkout.data.datasource.remote.DCCPaypalPaymentRequest
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The checkout service of the cart: a checkout of a cart (its lines for pickup at the store of storeNumber), its review,
 * its payments and the order it places.
 */
interface DigitalCheckoutService {

    /**
     * Most endpoints take the cart in the path and the pickup store as the storeNumber query
     * parameter.
     */
    @POST("api/dcc/checkout/{cartId}/initiate")
    suspend fun initiateCheckout(@Path("cartId") cartId: String, @Query("storeNumber") storeNumber: String): CheckoutData

    /**
     * The body is serialised by Gson from ReviewRequest, so it has a single paymentId field.
     */
    @POST("api/dcc/checkout/{cartId}/review")
    suspend fun reviewCheckout(@Path("cartId") cartId: String, @Query("storeNumber") storeNumber: String, @Body request: ReviewRequest): CheckoutData

    /**
     * The whole fulfillment request is sent as the body, and the updated checkout is read back.
     */
    @POST("api/dcc/checkout/{cartId}/fulfillment")
    suspend fun updateFulfillment(
        @Path("cartId") cartId: String, @Query("storeNumber") storeNumber: String, @Body request: EccUpdateFulfillmentCheckoutRequest,
    ): CheckoutData

    /**
     * The body is serialised from ApplyCardRequest, and Gson leaves out the null fields by
     * default.
     */
    @POST("api/dcc/checkout/{cartId}/payments/card")
    suspend fun applyCreditCard(@Path("cartId") cartId: String, @Query("storeNumber") storeNumber: String, @Body request: ApplyCardRequest): CheckoutData

    @POST("api/dcc/checkout/{cartId}/payments/giftcard")
    suspend fun attachGiftCard(@Path("cartId") cartId: String, @Query("storeNumber") storeNumber: String, @Body request: DCCAttachGiftCardRequestV2): CheckoutData

    @POST("api/dcc/checkout/{cartId}/payments/paypal")
    suspend fun addPaypalPayment(@Path("cartId") cartId: String, @Query("storeNumber") storeNumber: String, @Body request: DCCPaypalPaymentRequest): CheckoutData

    /**
     * This endpoint alone names its query parameter storeId and returns Response<Any>. A non-2xx
     * status therefore does not throw: the caller must check the response, and its body is
     * untyped.
     */
    @GET("api/dcc/checkout/{cartId}/progressive")
    suspend fun fetchProgressivePayload(@Path("cartId") cartId: String, @Query("storeId") storeId: String): Response<Any>

    /**
     * Both the cart and the payment are path segments, and the call has no body.
     */
    @DELETE("api/dcc/checkout/{cartId}/payments/{paymentId}")
    suspend fun removePayment(@Path("cartId") cartId: String, @Path("paymentId") paymentId: String, @Query("storeNumber") storeNumber: String): CheckoutData

    /**
     * This call takes no store number; the cart id and the contact body are enough.
     */
    @POST("api/dcc/checkout/{cartId}/contact")
    suspend fun updateContactInfo(@Path("cartId") cartId: String, @Body request: UpdateContactInfo): CheckoutData

    /**
     * isCheckout is sent as a query flag next to the JSON body.
     */
    @POST("api/dcc/checkout/{cartId}/alternatepickup")
    suspend fun updateAlternatePickupInfo(
        @Path("cartId") cartId: String, @Body request: AlternatePickupRequest?, @Query("isCheckout") isCheckout: Boolean,
    ): CheckoutData

    /**
     * Removal has no body; only the cart and the isCheckout flag are sent.
     */
    @DELETE("api/dcc/checkout/{cartId}/alternatepickup")
    suspend fun removeAlternatePickupInfo(@Path("cartId") cartId: String, @Query("isCheckout") isCheckout: Boolean): CheckoutData

    /**
     * The address model is sent as it is as the JSON body.
     */
    @POST("api/dcc/checkout/{cartId}/billingaddress")
    suspend fun updateBillingAddress(@Path("cartId") cartId: String, @Query("storeNumber") storeNumber: String, @Body address: Address): CheckoutData

    /**
     * Submitting takes no store number, and the answer is the placed order instead of a checkout.
     */
    @POST("api/dcc/checkout/{cartId}/submit")
    suspend fun submitOrder(@Path("cartId") cartId: String, @Body request: DCCSubmitOrder): PlaceOrderData

    /** The payment a review is for. */
    data class ReviewRequest(val paymentId: String)

    /** A card to pay with: saved (id) or typed (number), its type, security code and expiry. */
    data class ApplyCardRequest(
        val id: String?,
        val cardType: String?,
        val cardTail: String?,
        val cardNumber: String?,
        val cvv: String?,
        val expirationYear: Int,
        val expirationMonth: Int,
    )

    /**
     * create must run before any call, because the interface has no implementation without it.
     * Retrofit requires the base URL to end with a slash for these relative paths to be appended.
     * newBuilder gives a separate client that shares the passed client's pools, so the auth-header
     * extension affects only this service.
     */
    companion object {
        /** The service at the environment's host, as the signed-in user (Gson reads its amounts as BigDecimal). */
        fun create(okHttpClient: OkHttpClient): DigitalCheckoutService = Retrofit.Builder()
            .baseUrl(CoreRemoteUtils.baseUrl)
            .client(okHttpClient.newBuilder().useAndroidAuthHeader().build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(DigitalCheckoutService::class.java)
    }
}
