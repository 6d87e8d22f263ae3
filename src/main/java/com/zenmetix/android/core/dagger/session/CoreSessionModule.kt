/*
 * Provides the session Retrofit services, built from the OkHttp client and base URL that the rest
 * of the graph supplies.
 */
package com.zenmetix.android.core.dagger.session

import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.session.remote.api.AccountSyncService
import com.zenmetix.android.core.session.remote.api.SessionService
import com.zenmetix.android.core.remote.ktx.useAndroidAuthHeader
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

@Module
object CoreSessionModule {

    @JvmStatic
    @Provides
    fun provideAccountServices(okHttpClient: OkHttpClient, baseUrl: String): SessionService =
        SessionService.makeAccountServices(okHttpClient, baseUrl)

    /**
     * The sync service gets a derived client with the auth header added. newBuilder leaves the
     * shared client unchanged and reuses its connection pool.
     */
    @JvmStatic
    @Provides
    fun provideAccountSyncService(okHttpClient: OkHttpClient, baseUrl: String): AccountSyncService =
        CoreRemoteUtils.buildRetrofit(baseUrl, okHttpClient.newBuilder().useAndroidAuthHeader().build())
            .create(AccountSyncService::class.java)
}
