package com.zenmetix.android;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RetrofitBaseUrlModule_ProvideKongDMZEnvBaseUrlFactory implements Provider<String> {
  @Override
  public String get() {
    // Delegates to the static method so callers without a factory instance get the same null
    // check.
    return provideKongDmzEnvBaseUrl();
  }

  public static String provideKongDmzEnvBaseUrl() {
    String baseUrl = RetrofitBaseUrlModule.provideKongDMZEnvBaseUrl();
    // Preconditions.d is treated as a non-null check: a null base URL fails here at provision time
    // instead of later inside the client.
    Preconditions.checkNotNullFromProvides(baseUrl);
    return baseUrl;
  }
}
