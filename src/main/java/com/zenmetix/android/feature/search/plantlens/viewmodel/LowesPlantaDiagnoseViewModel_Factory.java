package com.zenmetix.android.feature.search.plantlens.viewmodel;

import com.zenmetix.android.core.debug.LocalRemoteConfigImpl;
import com.zenmetix.android.feature.search.plantlens.remote.PlantLensMapper;
import com.zenmetix.android.feature.search.plantlens.remote.PlantLensRepository;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Creates a new view model on every get; each dependency is fetched fresh from its provider, so
 * sharing depends on how those providers are scoped.
 */
public final class LowesPlantaDiagnoseViewModel_Factory implements Provider {
  public final javax.inject.Provider localRemoteConfigProvider;

  public final javax.inject.Provider plantLensMapperProvider;

  public final javax.inject.Provider plantLensRepositoryProvider;

  public final javax.inject.Provider dispatcherProvider;

  public LowesPlantaDiagnoseViewModel_Factory(
      javax.inject.Provider<LocalRemoteConfigImpl> localRemoteConfigProvider,
      javax.inject.Provider<PlantLensMapper> plantLensMapperProvider,
      javax.inject.Provider<PlantLensRepository> plantLensRepositoryProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    this.localRemoteConfigProvider = localRemoteConfigProvider;
    this.plantLensMapperProvider = plantLensMapperProvider;
    this.plantLensRepositoryProvider = plantLensRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public final Object get() {
    // Dependencies are fetched in constructor order: config, mapper, repository, then dispatcher.
    LocalRemoteConfigImpl localRemoteConfig = (LocalRemoteConfigImpl) localRemoteConfigProvider.get();
    PlantLensMapper plantLensMapper = (PlantLensMapper) plantLensMapperProvider.get();
    PlantLensRepository plantLensRepository = (PlantLensRepository) plantLensRepositoryProvider.get();
    CoroutineDispatcher dispatcher = (CoroutineDispatcher) dispatcherProvider.get();
    // The argument order must match the LowesPlantaDiagnoseViewModel constructor; the mapper and
    // repository have distinct types, so a swap would not compile.
    return new LowesPlantaDiagnoseViewModel(localRemoteConfig, plantLensMapper, plantLensRepository, dispatcher);
  }
}
