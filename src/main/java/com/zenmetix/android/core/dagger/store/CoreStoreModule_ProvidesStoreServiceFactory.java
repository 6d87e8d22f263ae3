package com.zenmetix.android.core.dagger.store;

import com.zenmetix.android.core.store.services.StoreService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger factory for StoreService; get() delegates to the static proxy so both paths share one
 * null check.
 */
public final class CoreStoreModule_ProvidesStoreServiceFactory implements Provider {
  public final javax.inject.Provider okHttpClientProvider;

  public final javax.inject.Provider baseUrlProvider;

  public CoreStoreModule_ProvidesStoreServiceFactory(javax.inject.Provider<OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<String> baseUrlProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  /**
   * Usable without providers; the module's result must not be null.
   */
  public static StoreService proxyProvidesStoreService(OkHttpClient okHttpClient, String baseUrl) {
    StoreService service = CoreStoreModule.provideStoreService(okHttpClient, baseUrl);
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }

  @Override
  public final Object get() {
    return proxyProvidesStoreService((OkHttpClient) okHttpClientProvider.get(), (String) baseUrlProvider.get());
  }
}
