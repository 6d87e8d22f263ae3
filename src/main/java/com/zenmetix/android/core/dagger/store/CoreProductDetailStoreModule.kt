/*
 * Provides the product detail store service as a Retrofit interface over the graph's OkHttp client
 * and base URL. The binding is unscoped, so each injection builds a new Retrofit instance.
 */
package com.zenmetix.android.core.dagger.store

import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.store.services.ProductDetailStoreService
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

@Module
object CoreProductDetailStoreModule {

    @JvmStatic
    @Provides
    fun provideProductDetailsStoreService(okHttpClient: OkHttpClient, baseUrl: String): ProductDetailStoreService =
        CoreRemoteUtils.buildRetrofit(baseUrl, okHttpClient).create(ProductDetailStoreService::class.java)
}
