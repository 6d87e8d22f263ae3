/*
 * Provides the store service as a Retrofit interface over the shared client and base URL. It is
 * rebuilt on every injection because the binding is unscoped.
 */
package com.zenmetix.android.core.dagger.store

import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.store.services.StoreService
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

@Module
object CoreStoreModule {

    @JvmStatic
    @Provides
    fun provideStoreService(okHttpClient: OkHttpClient, baseUrl: String): StoreService =
        CoreRemoteUtils.buildRetrofit(baseUrl, okHttpClient).create(StoreService::class.java)
}
