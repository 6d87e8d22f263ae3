package com.zenmetix.android.dagger;

import android.content.Context;

import com.zenmetix.android.core.debug.LocalRemoteConfigImpl;
import com.zenmetix.android.core.location.LowesLocationManager;
import com.zenmetix.android.core.store.StoreInfoRepository;
import com.zenmetix.android.util.GeofenceManager;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory for GeofenceManager, combining store info, local remote config, location manager
 * and a Context.
 */
public final class AppModule_ProvideGeofenceManagerFactory implements Provider {
  public final javax.inject.Provider storeInfoRepositoryProvider;

  public final javax.inject.Provider localRemoteConfigProvider;

  public final javax.inject.Provider locationManagerProvider;

  public final javax.inject.Provider contextProvider;

  public AppModule_ProvideGeofenceManagerFactory(
      javax.inject.Provider<StoreInfoRepository> storeInfoRepositoryProvider,
      javax.inject.Provider<LocalRemoteConfigImpl> localRemoteConfigProvider,
      javax.inject.Provider<LowesLocationManager> locationManagerProvider,
      javax.inject.Provider<Context> contextProvider) {
    this.storeInfoRepositoryProvider = storeInfoRepositoryProvider;
    this.localRemoteConfigProvider = localRemoteConfigProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Static entry point so the manager can be built from plain values; the arguments are in the
   * same order as the module method.
   */
  public static GeofenceManager proxyProvideGeofenceManager(StoreInfoRepository storeInfoRepository,
      LocalRemoteConfigImpl localRemoteConfig, LowesLocationManager locationManager,
      Context context) {
    GeofenceManager geofenceManager = AppModule.provideGeofenceManager(storeInfoRepository, localRemoteConfig, locationManager, context);
    // Null from the module method fails here, before the manager reaches any consumer.
    Preconditions.checkNotNullFromProvides(geofenceManager);
    return geofenceManager;
  }

  @Override
  public final Object get() {
    // Each get() pulls all four dependencies again, so scoping is left to the component.
    return proxyProvideGeofenceManager((StoreInfoRepository) storeInfoRepositoryProvider.get(),
        (LocalRemoteConfigImpl) localRemoteConfigProvider.get(),
        (LowesLocationManager) locationManagerProvider.get(), (Context) contextProvider.get());
  }
}
