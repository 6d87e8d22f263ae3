package com.zenmetix.android;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RetrofitBaseUrlModule_ProvideLowesEnvBaseUrlFactory implements Provider<String> {
  @Override
  public String get() {
    String baseUrl = RetrofitBaseUrlModule.provideLowesEnvBaseUrl();
    // Checks that the module did not return null before the URL reaches any consumer.
    Preconditions.checkNotNullFromProvides(baseUrl);
    return baseUrl;
  }

  public static RetrofitBaseUrlModule_ProvideLowesEnvBaseUrlFactory create() {
    // Returns the shared holder instance; the factory has no state, so one object serves every
    // binding.
    return InstanceHolder.INSTANCE;
  }

  /**
   * The nested holder class is only loaded on first access to INSTANCE, so the singleton is
   * created lazily without locking.
   */
  public static final class InstanceHolder {
    public static final RetrofitBaseUrlModule_ProvideLowesEnvBaseUrlFactory INSTANCE = new RetrofitBaseUrlModule_ProvideLowesEnvBaseUrlFactory();

    private InstanceHolder() {}
  }
}
