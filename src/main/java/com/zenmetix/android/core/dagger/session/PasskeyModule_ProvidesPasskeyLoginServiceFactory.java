package com.zenmetix.android.core.dagger.session;

import com.zenmetix.android.core.passkey.PasskeyLoginService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger factory for PasskeyLoginService; each get() pulls a fresh client and base URL from the
 * providers.
 */
public final class PasskeyModule_ProvidesPasskeyLoginServiceFactory implements Provider {
  public final javax.inject.Provider okHttpClientProvider;

  public final javax.inject.Provider baseUrlProvider;

  public PasskeyModule_ProvidesPasskeyLoginServiceFactory(javax.inject.Provider<OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<String> baseUrlProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public final Object get() {
    PasskeyLoginService service = PasskeyModule.providePasskeyLoginService((OkHttpClient) okHttpClientProvider.get(),
        (String) baseUrlProvider.get());
    // A null from the module method is rejected here, before the service reaches any injection
    // site.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
