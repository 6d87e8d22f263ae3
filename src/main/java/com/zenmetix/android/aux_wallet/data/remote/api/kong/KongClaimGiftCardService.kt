package com.zenmetix.android.aux_wallet.data.remote.api.kong

import com.zenmetix.android.aux_wallet.data.model.request.giftcards.ClaimGiftCardPayload
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.remote.ktx.toCoreBuilder
import com.zenmetix.android.core.remote.ktx.withKongSupport
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit service interface for handling gift card claim requests.
 *
 * This interface defines the endpoint for claiming a gift card by sending a POST request to the provided backend URL.
 * The request payload is specified by the `ClaimGiftCardRequestV3`.
 */
internal interface KongClaimGiftCardService {

    /**
     * identityId fills the {identityId} segment and Retrofit URL-encodes it. The relative path
     * resolves under CoreRemoteUtils.kongBaseUrl.
     */
    @POST("e-loyalty/platform/v3/membership/customer/{identityId}/claim")
    suspend fun claimGiftCard(
        @Path("identityId") identityId: String,
        @Header("x-presentation-version") presentation: String,
        @Header("sourceSystem") sourceSystem: String,
        @Body claimGiftCardRequestV3: ClaimGiftCardPayload.ClaimGiftCardRequestV3
    ): Response<Unit>

    companion object {
        // This uses kongBaseUrl and withKongSupport() instead of the plain base URL and
        // TokenAuthenticator. A client built for ClaimGiftCardService therefore cannot stand in
        // here, even though both services take the same OkHttpClient parameter.
        fun create(okHttpClient: OkHttpClient): KongClaimGiftCardService =
            CoreRemoteUtils.buildRetrofit(
                baseUrl = CoreRemoteUtils.kongBaseUrl,
                okHttpClient = okHttpClient.toCoreBuilder().withKongSupport().build(),

                ).create(KongClaimGiftCardService::class.java)
    }
}
