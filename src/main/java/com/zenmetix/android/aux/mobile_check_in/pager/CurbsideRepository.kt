/*
 * Fetches the pickup cards with one GET. The Retrofit service is built on every call, from a copy
 * of the shared OkHttp client with the Android auth header added. The body is wrapped in Success,
 * or the error in Failure.
 */
package com.zenmetix.android.aux.mobile_check_in.pager

import com.zenmetix.android.core.presentation.Failure
import com.zenmetix.android.core.presentation.ResponseState
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.remote.ktx.useAndroidAuthHeader
import java.io.IOException
import javax.inject.Inject
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.http.GET

/**
 * The signed-in user's orders ready for pickup, for mobile check-in.
 */
class CurbsideRepository @Inject constructor(private val okHttpClient: OkHttpClient) {

    interface CurbsideService {
        @GET("api/curbside/pickupcards")
        suspend fun pickupCards(): PickupCardsData
    }

    /**
     * Network errors (IOException) and non-2xx responses (HttpException) become Failure. Any other
     * exception is thrown to the caller.
     */
    suspend fun fetchPickupCards(): ResponseState<PickupCardsData> = try {
        // newBuilder adds the auth header to a copy of the client, so the injected client itself
        // is left unchanged.
        Success(CoreRemoteUtils.buildRetrofit(CoreRemoteUtils.baseUrl, okHttpClient.newBuilder().useAndroidAuthHeader().build()).create(CurbsideService::class.java).pickupCards())
    } catch (e: IOException) {
        Failure(e)
    } catch (e: HttpException) {
        Failure(e)
    }
}
