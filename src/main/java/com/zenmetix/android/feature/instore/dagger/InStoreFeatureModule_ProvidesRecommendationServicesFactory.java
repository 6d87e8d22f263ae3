package com.zenmetix.android.feature.instore.dagger;

import com.zenmetix.android.feature.instore.repository.service.RecommendationService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class InStoreFeatureModule_ProvidesRecommendationServicesFactory implements Provider<RecommendationService> {
  public final javax.inject.Provider<OkHttpClient> clientProvider;

  public InStoreFeatureModule_ProvidesRecommendationServicesFactory(
      javax.inject.Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public final RecommendationService get() {
    // Each get() calls the module method again with the current client, so nothing is cached by
    // this factory.
    return providesRecommendationServices(clientProvider.get());
  }

  public static RecommendationService providesRecommendationServices(OkHttpClient client) {
    RecommendationService service = InStoreFeatureModule.providesRecommendationServices(client);
    // A null result from the module method fails here rather than later at a call site.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
