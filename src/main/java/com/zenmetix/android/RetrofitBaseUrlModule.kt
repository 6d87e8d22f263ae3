/*
 * Supplies base URL strings read from CoreRemoteUtils on each call.
 */
package com.zenmetix.android

import com.zenmetix.android.core.remote.CoreRemoteUtils
import dagger.Module
import dagger.Provides

/**
 * Base URLs of the Retrofit services, all taken from the environment setting through
 * [CoreRemoteUtils].
 */
@Module
object RetrofitBaseUrlModule {

    @JvmStatic
    @Provides
    fun provideLowesEnvBaseUrl(): String = CoreRemoteUtils.baseUrl

    @JvmStatic
    fun provideKongDMZEnvBaseUrl(): String = CoreRemoteUtils.kongDmzBaseUrl

    @JvmStatic
    fun provideTeslaEnvBaseUrl(): String = CoreRemoteUtils.kongBaseUrl
}
