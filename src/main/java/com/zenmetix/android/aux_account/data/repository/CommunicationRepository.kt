/*
 * Fetches a user's email and SMS communication preferences through one Retrofit service. The
 * service is built lazily on first use, from a copy of the shared OkHttp client with the Android
 * auth header added, and is reused afterwards. Each call wraps its body in Success or any
 * exception in Failure, so callers branch on the ResponseState instead of catching.
 */
package com.zenmetix.android.aux_account.data.repository

import com.zenmetix.android.aux_account.remote.model.response.EmailSubscription
import com.zenmetix.android.aux_account.remote.model.response.SmsSubscriptions
import com.zenmetix.android.core.presentation.Failure
import com.zenmetix.android.core.presentation.ResponseState
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.remote.ktx.useAndroidAuthHeader
import javax.inject.Inject
import okhttp3.OkHttpClient
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The user's communication preferences (email programmes and SMS) from the communication service.
 */
class CommunicationRepository @Inject constructor(private val okHttpClient: OkHttpClient) {

    /**
     * userId fills the {userId} path segment of both endpoints.
     */
    interface CommunicationService {
        @GET("api/account/communication/{userId}/email")
        suspend fun getEmailSubscriptions(@Path("userId") userId: String): List<EmailSubscription?>

        @GET("api/account/communication/{userId}/sms")
        suspend fun getSmsSubscriptions(@Path("userId") userId: String): SmsSubscriptions?
    }

    /**
     * Lazy, so the client copy and the Retrofit service are built once, on the first request, and
     * only if a request is made.
     */
    private val service: CommunicationService by lazy {
        CoreRemoteUtils.buildRetrofit(CoreRemoteUtils.baseUrl, okHttpClient.newBuilder().useAndroidAuthHeader().build())
            .create(CommunicationService::class.java)
    }

    /**
     * Because Exception is caught, every error becomes Failure. Entries in the returned list may
     * be null.
     */
    suspend fun getEmailSubscriptions(userId: String): ResponseState<List<EmailSubscription?>> =
        try { Success(service.getEmailSubscriptions(userId)) } catch (e: Exception) { Failure(e) }

    /**
     * The Success value is nullable, so callers must handle Success(null) as well as Failure.
     */
    suspend fun getSmsSubscriptions(userId: String): ResponseState<SmsSubscriptions?> =
        try { Success(service.getSmsSubscriptions(userId)) } catch (e: Exception) { Failure(e) }
}
