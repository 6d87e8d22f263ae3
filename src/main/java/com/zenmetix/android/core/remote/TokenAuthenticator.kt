/*
 * Gives OkHttp one retry of a request that drew a 401, signed with the access token stored for the
 * identity.
 */
package com.zenmetix.android.core.remote

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers a service's 401 by sending the request again with the identity's current access token,
 * once; a request that already carried it is not retried.
 */
class TokenAuthenticator : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        // With no repository or no stored token it answers null, which tells OkHttp to stop and
        // pass the 401 on.
        val token = CoreRemoteUtils.identityRepository?.identityToken() ?: return null
        val authorization = "Bearer $token"
        // If the failed request already carried this exact header, a retry would fail the same
        // way, so the 401 is passed on and the calls do not loop.
        if (response.request.header("Authorization") == authorization) return null
        return response.request.newBuilder().header("Authorization", authorization).build()
    }
}
