/*
 * Brings objects that are reached through getInstance() into the graph, so injected code and
 * getInstance() callers share one object. @Singleton caches each result in the component, so
 * getInstance() runs at most once per component. Declaring the module as an object with @JvmStatic
 * methods lets the factories call the methods without an instance.
 */
package com.zenmetix.android.dagger

import android.content.Context
import com.zenmetix.android.core.debug.LocalRemoteConfigImpl
import com.zenmetix.android.core.location.LowesLocationManager
import com.zenmetix.android.core.store.StoreInfoRepository
import com.zenmetix.android.util.GeofenceManager
import com.zenmetix.android.util.PermissionsManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * The app-wide managers both generations share: the graph hands out the same instances the
 * legacy screens reach through getInstance().
 */
@Module
object AppModule {

    /** The tree's GeofenceManager reads the store prompt and position itself; it takes none of the other arguments. */
    @JvmStatic
    @Provides
    @Singleton
    fun provideGeofenceManager(
        storeInfoRepository: StoreInfoRepository,
        localRemoteConfig: LocalRemoteConfigImpl,
        locationManager: LowesLocationManager,
        context: Context
    ): GeofenceManager = GeofenceManager.getInstance()

    /**
     * Takes no dependencies, so its factory can be a stateless shared instance, which is how
     * DaggerAppComponent uses it.
     */
    @JvmStatic
    @Provides
    @Singleton
    fun providePermissionsManager(): PermissionsManager = PermissionsManager.getInstance()
}
