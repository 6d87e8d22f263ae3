package com.zenmetix.android.core.passkey

import com.zenmetix.android.core.passkey.model.remote.payload.LoginAttestationPayload
import com.zenmetix.android.core.passkey.model.remote.payload.LoginAuthorisePayload
import com.zenmetix.android.core.passkey.model.remote.payload.PasskeyInfo
import com.zenmetix.android.core.passkey.model.remote.payload.PostAuthorisePayload
import com.zenmetix.android.core.passkey.model.remote.response.AuthoriseResponse
import com.zenmetix.android.core.passkey.model.remote.response.LoginAttestation
import com.zenmetix.android.core.passkey.model.remote.response.LoginTokenResponse
import com.zenmetix.android.core.session.remote.model.AccountLoginResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Retrofit calls for passkey login; the overloads without an origin argument send the shared
 * companion origin.
 */
interface PasskeyLoginService {

    @POST("u/login/oauth2/authorize")
    suspend fun authorise(
        @Body loginAuthorisePayload: LoginAuthorisePayload,
        @QueryMap params: Map<String, String?>
    ): Response<AuthoriseResponse>

    @POST("u/login/passkey")
    suspend fun loginWithPasskey(
        @Header("origin") origin: String,
        @Body email: PasskeyInfo
    ): Response<LoginAttestation>

    /**
     * Sends the companion origin as the origin header, so set origin before calling.
     */
    suspend fun loginWithPasskey(email: PasskeyInfo): Response<LoginAttestation> {
        return loginWithPasskey(origin, email)
    }

    /**
     * Submit the login attestation to complete passkey authentication
     */
    @POST("u/login/passkey/authentication")
    suspend fun passkeyAuthentication(
        @Header("origin") origin: String,
        @Body loginAttestationPayload: LoginAttestationPayload
    ): Response<LoginTokenResponse>

    /**
     * Uses the companion origin as the header, like the other passkey login overload.
     */
    suspend fun passkeyAuthentication(loginAttestationPayload: LoginAttestationPayload): Response<LoginTokenResponse> {
        return passkeyAuthentication(origin, loginAttestationPayload)
    }

    /**
     * Submit post authorise code call to generate an accessToken response
     */
    @POST("u/login/oauth2/postauthorize")
    suspend fun postAuthorise(
        @Body postAuthorisePayload: PostAuthorisePayload,
        @Header("x-tnc-check") tncCheck: String,
        @Header("login-source") loginSource: String,
        @Header("x-login-version") loginVersion: String
    ): Response<AccountLoginResponse>

    /**
     * Always sends "true" as the x-tnc-check header; the login-source and login-version headers
     * pass straight through.
     */
    suspend fun postAuthorise(
        postAuthorisePayload: PostAuthorisePayload,
        @Header("login-source") loginSource: String,
        @Header("x-login-version") loginVersion: String
    ): Response<AccountLoginResponse> {
        return postAuthorise(postAuthorisePayload, "true", loginSource, loginVersion)
    }

    /**
     * The origin is held once for every caller and starts empty until it is assigned.
     */
    companion object {
        /**
         * The origin ID, cannot be null
         */
        var origin = ""
    }
}
