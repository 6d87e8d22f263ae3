package com.zenmetix.android.feature.search.plantlens.viewmodel;

import com.zenmetix.android.analytics.helper.PlantLensAnalyticsHelper;
import com.zenmetix.android.feature.search.plantlens.remote.PlantLensMapper;
import com.zenmetix.android.feature.search.plantlens.remote.PlantLensRepository;

import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Creates a new questions view model on every get; each dependency comes fresh from its provider,
 * so any sharing is decided by that provider's scope.
 */
public final class PlantDiagnosisQuestionsViewModel_Factory implements Provider {
  public final javax.inject.Provider mapperProvider;

  public final javax.inject.Provider repositoryProvider;

  public final javax.inject.Provider analyticsHelperProvider;

  public final javax.inject.Provider dispatcherProvider;

  public PlantDiagnosisQuestionsViewModel_Factory(javax.inject.Provider<PlantLensMapper> mapperProvider,
      javax.inject.Provider<PlantLensRepository> repositoryProvider,
      javax.inject.Provider<PlantLensAnalyticsHelper> analyticsHelperProvider,
      javax.inject.Provider<CoroutineDispatcher> dispatcherProvider) {
    this.mapperProvider = mapperProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public final Object get() {
    PlantLensMapper mapper = (PlantLensMapper) mapperProvider.get();
    PlantLensRepository repository = (PlantLensRepository) repositoryProvider.get();
    PlantLensAnalyticsHelper analyticsHelper = (PlantLensAnalyticsHelper) analyticsHelperProvider.get();
    CoroutineDispatcher dispatcher = (CoroutineDispatcher) dispatcherProvider.get();
    // The argument order must match the PlantDiagnosisQuestionsViewModel constructor: mapper,
    // repository, analytics helper, dispatcher.
    return new PlantDiagnosisQuestionsViewModel(mapper, repository, analyticsHelper, dispatcher);
  }
}
