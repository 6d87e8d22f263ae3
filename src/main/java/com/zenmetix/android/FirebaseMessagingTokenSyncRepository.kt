/*
 * Posts the token as JSON to the notification endpoint and reports whether the reply status was
 * 2xx.
 */
package com.zenmetix.android

import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.session.domain.repository.IdentityRepository
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Registers this install's push token with the notification service, for the identity session.
 */
class FirebaseMessagingTokenSyncRepository @Inject constructor(
    private val okHttpClient: OkHttpClient,
    private val identityRepository: IdentityRepository
) {

    /** Sends the token; answers whether the service took it. */
    fun syncToken(token: String): Boolean {
        // A missing identity is sent as an empty identityId rather than left out.
        val body = JSONObject().put("token", token).put("platform", "android")
            .put("identityId", identityRepository.identityId() ?: "").toString()
        val request = Request.Builder().url(CoreRemoteUtils.baseUrl + "api/notifications/token")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        // execute blocks and throws IOException on network failure, so callers run it off the main
        // thread; use closes the response.
        return okHttpClient.newCall(request).execute().use { it.isSuccessful }
    }
}
