package com.zenmetix.android.core.dagger.session;

import com.zenmetix.android.core.session.remote.api.SessionService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger factory for SessionService; each get() asks both providers again, so scoping is decided
 * by the component, not here.
 */
public final class CoreSessionModule_ProvidesAccountServicesFactory implements Provider {
  public final javax.inject.Provider okHttpClientProvider;

  public final javax.inject.Provider baseUrlProvider;

  public CoreSessionModule_ProvidesAccountServicesFactory(javax.inject.Provider<OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<String> baseUrlProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public final Object get() {
    SessionService service = CoreSessionModule.provideAccountServices((OkHttpClient) okHttpClientProvider.get(),
        (String) baseUrlProvider.get());
    // Rejects a null result from the module method, so a null service fails here rather than at
    // first use.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
