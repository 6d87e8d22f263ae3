package com.zenmetix.android;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RetrofitBaseUrlModule_ProvideTeslaEnvBaseUrlFactory implements Provider<String> {
  @Override
  public String get() {
    return provideTeslaEnvBaseUrl();
  }

  public static String provideTeslaEnvBaseUrl() {
    String baseUrl = RetrofitBaseUrlModule.provideTeslaEnvBaseUrl();
    // A null URL from the module fails here rather than when a request is built.
    Preconditions.checkNotNullFromProvides(baseUrl);
    return baseUrl;
  }
}
