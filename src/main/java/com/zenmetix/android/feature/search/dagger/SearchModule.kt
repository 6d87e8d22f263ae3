/*
 * Provides the service from whatever OkHttpClient and unqualified String the enclosing graph
 * binds. The provider has no scope annotation, so each injection of PlantLensService runs
 * buildRetrofit and create again.
 */
package com.zenmetix.android.feature.search.dagger

import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.feature.search.plantlens.remote.service.PlantLensService
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

/**
 * The search feature's services: the plant lens Retrofit service under the environment's base URL.
 */
@Module
object SearchModule {

    @JvmStatic
    @Provides
    fun providesMakePlantLensService(okHttpClient: OkHttpClient, baseUrl: String): PlantLensService =
        CoreRemoteUtils.buildRetrofit(baseUrl, okHttpClient).create(PlantLensService::class.java)
}
