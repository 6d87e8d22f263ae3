package com.zenmetix.android.aux_wallet.data.remote.api

import com.zenmetix.android.aux_wallet.data.model.request.giftcards.ClaimGiftCardPayload
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.remote.TokenAuthenticator
import com.zenmetix.android.core.remote.ktx.toCoreBuilder
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Retrofit service interface for handling gift card claim requests.
 *
 * This interface defines the endpoint for claiming a gift card by sending a POST request to the provided backend URL.
 */
internal interface ClaimGiftCardService {

    /**
     * The path has no leading slash, so Retrofit resolves it under the path of
     * CoreRemoteUtils.baseUrl instead of replacing it. A Response<Unit> carries only the status
     * code, so callers check isSuccessful rather than reading a body.
     */
    @POST("account/profile/loyalty/egiftcards/v1")
    suspend fun claimGiftCard(
        @Header("x-presentation-version") presentation: String,
        @Body claimGiftCardRequestPayload: ClaimGiftCardPayload.ClaimGiftCardRequestPayload
    ): Response<Unit>

    companion object {
        // Each call builds a new Retrofit instance from the given client. TokenAuthenticator is
        // attached here, so this service, unlike the Kong ones, relies on it for authentication.
        fun create(okHttpClient: OkHttpClient): ClaimGiftCardService =
            CoreRemoteUtils.buildRetrofit(
                baseUrl = CoreRemoteUtils.baseUrl,
                okHttpClient = okHttpClient.toCoreBuilder().authenticator(TokenAuthenticator()).build(),
            ).create(ClaimGiftCardService::class.java)
    }
}
