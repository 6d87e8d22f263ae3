/*
 * Adds an interceptor that stamps every outgoing request with the client type and, when one is
 * stored, the access token.
 */
package com.zenmetix.android.core.remote.ktx

import com.zenmetix.android.core.remote.CoreRemoteUtils
import okhttp3.OkHttpClient

/**
 * Signs each request as the Android client, with the identity's access token when there is one.
 */
fun OkHttpClient.Builder.useAndroidAuthHeader(): OkHttpClient.Builder = addInterceptor { chain ->
    val request = chain.request().newBuilder().header("x-client-type", "android")
    // With no token the request goes out with only the client type; header replaces any
    // Authorization the caller set.
    CoreRemoteUtils.identityRepository?.identityToken()?.let { request.header("Authorization", "Bearer $it") }
    chain.proceed(request.build())
}
