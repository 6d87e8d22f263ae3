package com.zenmetix.android.core.session.remote.api

import androidx.annotation.Keep
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.remote.ktx.useAndroidAuthHeader
import com.zenmetix.android.core.session.remote.model.GuestIdentityResponse
import io.reactivex.Single
import okhttp3.OkHttpClient
import retrofit2.http.Body
import retrofit2.http.POST

@Keep
interface SessionService {

    @POST("guestidentity")
    fun createGuestIdentity(@Body request: Any): Single<GuestIdentityResponse>

    companion object {
        @JvmStatic
        fun makeAccountServices(okHttpClient: OkHttpClient, baseUrl: String): SessionService {
            return buildService(okHttpClient, baseUrl)
        }

        private fun buildService(
            okHttpClient: OkHttpClient,
            baseUrl: String
        ): SessionService {
            // Paths resolve under baseUrl plus "commerce/resources/store/10151/", so baseUrl must
            // end with a slash.
            return CoreRemoteUtils.buildRetrofit(
                "${baseUrl}commerce/resources/store/10151/",
                okHttpClient.newBuilder().useAndroidAuthHeader().build()
            ).create(SessionService::class.java)
        }
    }
}
