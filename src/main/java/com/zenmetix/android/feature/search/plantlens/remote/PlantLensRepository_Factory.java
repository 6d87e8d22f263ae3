package com.zenmetix.android.feature.search.plantlens.remote;

import com.zenmetix.android.feature.search.plantlens.remote.service.PlantLensService;

import dagger.internal.Provider;

/**
 * Creates a new PlantLensRepository per get, pulling the service from its provider each time.
 */
public final class PlantLensRepository_Factory implements Provider {
  public final javax.inject.Provider serviceProvider;

  public PlantLensRepository_Factory(javax.inject.Provider<PlantLensService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public final Object get() {
    PlantLensService service = (PlantLensService) serviceProvider.get();
    return new PlantLensRepository(service);
  }
}
