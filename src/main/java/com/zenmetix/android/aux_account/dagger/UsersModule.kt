/*
 * Gives Dagger the UserService Retrofit service, built from the injected OkHttp client and base
 * URL.
 */
package com.zenmetix.android.aux_account.dagger

import com.zenmetix.android.aux_account.remote.api.UserService
import com.zenmetix.android.core.remote.CoreRemoteUtils
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

@Module
object UsersModule {

    /**
     * The graph must bind an OkHttpClient and a String base URL. The client is used as given, with
     * no auth header added.
     */
    @JvmStatic
    @Provides
    fun providesUserServices(client: OkHttpClient, baseUrl: String): UserService =
        CoreRemoteUtils.buildRetrofit(baseUrl, client).create(UserService::class.java)
}
