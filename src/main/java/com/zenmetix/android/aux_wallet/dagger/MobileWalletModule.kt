/*
 * Dagger module that builds the wallet's gift card services from the shared OkHttpClient.
 */
package com.zenmetix.android.aux_wallet.dagger

import com.zenmetix.android.aux_wallet.data.remote.api.ClaimGiftCardService
import com.zenmetix.android.aux_wallet.data.remote.api.kong.KongClaimGiftCardService
import com.zenmetix.android.aux_wallet.data.remote.api.kong.KongGiftCardsService
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

/** The wallet's gift-card services, as the generated MobileWalletModule_* factories call them. */
@Module
internal object MobileWalletModule {

    /**
     * JvmStatic and JvmName fix the static method's JVM name exactly as written.
     */
    @JvmStatic
    @JvmName("providesClaimGiftCardServices")
    @Provides
    fun providesClaimGiftCardServices(client: OkHttpClient): ClaimGiftCardService = ClaimGiftCardService.create(client)

    /**
     * The loyalty platform's claim service uses the same client.
     */
    @JvmStatic
    @JvmName("providesKongClaimGiftCardServices")
    @Provides
    fun providesKongClaimGiftCardServices(client: OkHttpClient): KongClaimGiftCardService = KongClaimGiftCardService.create(client)

    /**
     * Needs a String bound in the graph for the base URL, which is passed before the client as
     * create expects.
     */
    @JvmStatic
    @JvmName("providesKongGiftCardsServices")
    @Provides
    fun providesKongGiftCardsServices(client: OkHttpClient, baseUrl: String): KongGiftCardsService = KongGiftCardsService.create(baseUrl, client)
}
