/*
 * Gives Dagger the in-store feature's three Retrofit services, each built by
 * CoreRemoteUtils.buildRetrofit over the shared OkHttpClient. The banner and product services use
 * the injected base URL string, and the recommendation service uses CoreRemoteUtils.baseUrl. None
 * of the methods is scoped, so each provision builds a new Retrofit instance.
 */
package com.zenmetix.android.feature.instore.dagger

import com.zenmetix.android.aux_select.model.services.SharedProductDetailService
import com.zenmetix.android.core.debug.LocalRemoteConfigImpl
import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.feature.instore.repository.service.MarketingBannerService
import com.zenmetix.android.feature.instore.repository.service.RecommendationService
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

/** The in-store feature's Retrofit services under the environment's base URL. */
@Module
object InStoreFeatureModule {

    @JvmStatic
    @Provides
    fun providesBannerServices(client: OkHttpClient, remoteConfig: LocalRemoteConfigImpl, baseUrl: String): MarketingBannerService =
        CoreRemoteUtils.buildRetrofit(baseUrl, client).create(MarketingBannerService::class.java)

    /**
     * Reads CoreRemoteUtils.baseUrl instead of the injected string, so this service ignores
     * whatever base URL the graph binds.
     */
    @JvmStatic
    @Provides
    fun providesRecommendationServices(client: OkHttpClient): RecommendationService =
        CoreRemoteUtils.buildRetrofit(CoreRemoteUtils.baseUrl, client).create(RecommendationService::class.java)

    @JvmStatic
    @Provides
    fun providesProductDetailService(remoteConfig: LocalRemoteConfigImpl, client: OkHttpClient, baseUrl: String): SharedProductDetailService =
        CoreRemoteUtils.buildRetrofit(baseUrl, client).create(SharedProductDetailService::class.java)
}
