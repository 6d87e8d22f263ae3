package com.zenmetix.android.core.dagger.store;

import com.zenmetix.android.core.store.services.ProductDetailStoreService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger factory for ProductDetailStoreService, building it from the injected OkHttpClient and
 * base URL string.
 */
public final class CoreProductDetailStoreModule_ProvidesProductDetailsStoreServiceFactory implements Provider {
  public final javax.inject.Provider okHttpClientProvider;

  public final javax.inject.Provider baseUrlProvider;

  public CoreProductDetailStoreModule_ProvidesProductDetailsStoreServiceFactory(
      javax.inject.Provider<OkHttpClient> okHttpClientProvider, javax.inject.Provider<String> baseUrlProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  /**
   * Static entry point so callers holding the two values can build the service without providers;
   * the null check still applies.
   */
  public static ProductDetailStoreService proxyProvidesProductDetailsStoreService(
      OkHttpClient okHttpClient, String baseUrl) {
    ProductDetailStoreService service = CoreProductDetailStoreModule.provideProductDetailsStoreService(okHttpClient, baseUrl);
    // Null results from the module method are rejected here.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }

  @Override
  public final Object get() {
    return proxyProvidesProductDetailsStoreService((OkHttpClient) okHttpClientProvider.get(),
        (String) baseUrlProvider.get());
  }
}
