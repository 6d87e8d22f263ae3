package com.zenmetix.android.feature.weeklyads.dagger;

import com.zenmetix.android.feature.weeklyads.WeeklyAdService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

/**
 * Resolves both providers on every get(), so each call builds a new WeeklyAdService unless a
 * scoping wrapper caches the result.
 */
public final class WeeklyAdModule_ProvideWeeklyAdServiceFactory implements Provider<WeeklyAdService> {
  public final javax.inject.Provider<OkHttpClient> clientProvider;

  public final javax.inject.Provider<String> baseUrlProvider;

  public WeeklyAdModule_ProvideWeeklyAdServiceFactory(javax.inject.Provider<OkHttpClient> clientProvider,
      javax.inject.Provider<String> baseUrlProvider) {
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public final WeeklyAdService get() {
    return provideWeeklyAdService(clientProvider.get(), baseUrlProvider.get());
  }

  public static WeeklyAdService provideWeeklyAdService(OkHttpClient client, String baseUrl) {
    WeeklyAdService service = WeeklyAdModule.provideWeeklyAdService(client, baseUrl);
    // Preconditions.d is kept as the null check on the module's result, so a null service is
    // rejected here rather than injected.
    Preconditions.d(service);
    return service;
  }
}
