package com.zenmetix.android.aux_wallet.data.remote.api.kong

import com.zenmetix.android.aux_wallet.data.model.request.giftcards.AddGiftCardRequest
import com.zenmetix.android.aux_wallet.data.model.response.giftcards.AddGiftCardResponse
import com.zenmetix.android.aux_wallet.data.model.response.giftcards.GiftCardResponse
import com.zenmetix.android.aux_wallet.data.model.response.giftcards.GiftCardsResponse
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.remote.ktx.toKongClientBuilder
import com.zenmetix.android.core.remote.ktx.withGiftCardsDefaults
import com.zenmetix.android.core.remote.ktx.withGiftCardsExtras
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * This interface provides methods to interact with the gift card-related endpoints
 * using Retrofit for API communication. All methods are suspending functions for use with coroutines.
 */
internal interface KongGiftCardsService {

    /**
     * Lists gift cards of the customer.
     *
     * @param limit The maximum number of gift cards to return.
     * @param offset The offset for pagination.
     * @param filter The filter string to filter the gift cards.
     * @param channel The channel for which to return the gift cards.
     * @param expand The expansion options for the response.
     * @return A Response containing GiftCardsResponse on success.
     */
    @GET("/cards/giftcards")
    suspend fun listGiftCards(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("channel") channel: String,
        @Query("filter") filter: String,
        @Query("expand") expand: String,
    ): Response<GiftCardsResponse>

    /**
     * Updates the nickname of a gift card.
     *
     * @param giftCardId The id of the gift card to update.
     * @param nickName The new nickname for the gift card.
     * @return A Response with an empty body.
     */
    @PUT("/cards/giftcards/{id}")
    suspend fun updateGiftCard(
        @Path("id") giftCardId: String, @Query("nickName") nickName: String
    ): Response<Unit>

    /**
     * Adds a new gift card.
     *
     * @param giftCardPayload The payload containing the details of the gift card to add.
     * @return A Response containing AddGiftCardResponse on success.
     */
    @POST("/cards/giftcards")
    suspend fun addGiftCard(
        @Body giftCardPayload: AddGiftCardRequest,
    ): Response<AddGiftCardResponse>

    /**
     * Deletes a gift card.
     *
     * @param giftCardId The id of the gift card to delete.
     * @return A Response with an empty body.
     */
    @DELETE("/cards/giftcards/{id}")
    suspend fun deleteGiftCard(@Path("id") giftCardId: String): Response<Unit>

    /**
     * Retrieves the details of a specific gift card.
     *
     * @param giftCardId The ID of the gift card to retrieve.
     * @param viewTransactions Whether to include transaction details.
     * @return A Response containing giftCardResponse on success.
     */
    @GET("/cards/giftcards/{id}")
    suspend fun getGiftCard(
        @Path("id") giftCardId: String,
        @Query("viewTransactions") viewTransactions: Boolean,
    ): Response<GiftCardResponse>

    companion object {

        /**
         * Creates an instance of KongGiftCardsService.
         *
         * @param url The base URL of the service.
         * @param okHttpClient The OkHttpClient instance for making HTTP requests.
         * @return An instance of KongGiftCardsService.
         */
        fun create(url: String, okHttpClient: OkHttpClient): KongGiftCardsService =
            CoreRemoteUtils.buildRetrofit(
                baseUrl = url,
                okHttpClient = okHttpClient.toKongClientBuilder().withGiftCardsDefaults().withGiftCardsExtras().build(),
            ).create(KongGiftCardsService::class.java)
    }
}
