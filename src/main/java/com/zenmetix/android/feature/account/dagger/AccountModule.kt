/*
 * Supplies AddressService to the graph. It derives a client from the injected OkHttpClient with
 * newBuilder, adds the auth header through useAndroidAuthHeader, and builds Retrofit on
 * CoreRemoteUtils.baseUrl.
 */
package com.zenmetix.android.feature.account.dagger

import com.zenmetix.android.aux_account.remote.api.AddressService
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.remote.ktx.useAndroidAuthHeader
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

@Module
object AccountModule {

    @JvmStatic
    @Provides
    fun providesAddressServices(client: OkHttpClient): AddressService =
        CoreRemoteUtils.buildRetrofit(CoreRemoteUtils.baseUrl, client.newBuilder().useAndroidAuthHeader().build()).create(AddressService::class.java)
}
