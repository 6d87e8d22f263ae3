/*
 * Supplies PaintConfiguratorService to the Dagger graph, built from an OkHttpClient and a base URL
 * that the graph already provides.
 */
package com.zenmetix.android.feature.select.framework.dagger

import com.zenmetix.android.core.remote.CoreRemoteUtils
import com.zenmetix.android.core.remoteconfig.BCPInterface
import com.zenmetix.android.feature.select.data.repository.remote.paintconfigurator.PaintConfiguratorService
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

/** The select feature's Retrofit services, resolved under the environment's base URL. */
@Module
object SelectModule {

    /**
     * There is no scope annotation, so each request for the service builds a new Retrofit and
     * service.
     */
    @JvmStatic
    @Provides
    fun providesPaintConfiguratorService(okHttpClient: OkHttpClient, bcpInterface: BCPInterface, url: String): PaintConfiguratorService =
        CoreRemoteUtils.buildRetrofit(url, okHttpClient).create(PaintConfiguratorService::class.java)
}
