package com.zenmetix.android.core.remote.ktx

import okhttp3.OkHttpClient

/** A builder of the client for the core services: signed as the Android client with the identity's token. */
fun OkHttpClient.toCoreBuilder(): OkHttpClient.Builder = newBuilder().useAndroidAuthHeader()

/** A builder of the client for the Kong gateway's services (signed as the core services). */
fun OkHttpClient.toKongClientBuilder(): OkHttpClient.Builder = toCoreBuilder().withKongSupport()

/** Asks the Kong gateway for JSON answers. */
fun OkHttpClient.Builder.withKongSupport(): OkHttpClient.Builder = addInterceptor { chain ->
    chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}

/** The gift-card service's channel: the app. */
fun OkHttpClient.Builder.withGiftCardsDefaults(): OkHttpClient.Builder = addInterceptor { chain ->
    chain.proceed(chain.request().newBuilder().header("x-channel", "android").build())
}

/** The gift-card service's request id, one per call. */
fun OkHttpClient.Builder.withGiftCardsExtras(): OkHttpClient.Builder = addInterceptor { chain ->
    chain.proceed(chain.request().newBuilder().header("x-request-id", java.util.UUID.randomUUID().toString()).build())
}
