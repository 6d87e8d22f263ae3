package com.zenmetix.android.feature.select.data.repository.paintconfigurator;

import com.zenmetix.android.core.debug.LocalRemoteConfigImpl;
import com.zenmetix.android.feature.select.data.repository.remote.paintconfigurator.PaintConfiguratorService;

import dagger.internal.Provider;

/**
 * Creates a new PaintConfiguratorRepository per get from the service and the local remote config.
 */
public final class PaintConfiguratorRepository_Factory implements Provider {
  public final javax.inject.Provider serviceProvider;

  public final javax.inject.Provider localRemoteConfigProvider;

  public PaintConfiguratorRepository_Factory(
      javax.inject.Provider<PaintConfiguratorService> serviceProvider,
      javax.inject.Provider<LocalRemoteConfigImpl> localRemoteConfigProvider) {
    this.serviceProvider = serviceProvider;
    this.localRemoteConfigProvider = localRemoteConfigProvider;
  }

  @Override
  public final Object get() {
    PaintConfiguratorService service = (PaintConfiguratorService) serviceProvider.get();
    LocalRemoteConfigImpl localRemoteConfig = (LocalRemoteConfigImpl) localRemoteConfigProvider.get();
    // The service comes first and the config second, matching the repository constructor.
    return new PaintConfiguratorRepository(service, localRemoteConfig);
  }
}
