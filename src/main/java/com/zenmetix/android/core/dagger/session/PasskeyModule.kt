/*
 * Provides the passkey login Retrofit service, built over the graph's OkHttp client and base URL
 * exactly as they come, with no extra interceptors.
 */
package com.zenmetix.android.core.dagger.session

import com.zenmetix.android.core.passkey.PasskeyLoginService
import com.zenmetix.android.core.remote.CoreRemoteUtils
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

@Module
object PasskeyModule {

    @JvmStatic
    @Provides
    fun providePasskeyLoginService(okHttpClient: OkHttpClient, baseUrl: String): PasskeyLoginService =
        CoreRemoteUtils.buildRetrofit(baseUrl, okHttpClient).create(PasskeyLoginService::class.java)
}
