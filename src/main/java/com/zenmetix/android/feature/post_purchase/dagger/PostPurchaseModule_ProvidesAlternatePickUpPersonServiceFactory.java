package com.zenmetix.android.feature.post_purchase.dagger;

import com.zenmetix.android.feature.post_purchase.app.service.APUPEventService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class PostPurchaseModule_ProvidesAlternatePickUpPersonServiceFactory implements Provider {
  public final javax.inject.Provider clientProvider;

  public final javax.inject.Provider baseUrlProvider;

  public PostPurchaseModule_ProvidesAlternatePickUpPersonServiceFactory(
      javax.inject.Provider<OkHttpClient> clientProvider, javax.inject.Provider<String> baseUrlProvider) {
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public final Object get() {
    // Both the client and the base URL are fetched from their providers again on each call;
    // nothing here caches the service.
    return provideAlternatePickUpPersonService((OkHttpClient) clientProvider.get(), (String) baseUrlProvider.get());
  }

  public static APUPEventService provideAlternatePickUpPersonService(OkHttpClient client,
      String baseUrl) {
    APUPEventService service = PostPurchaseModule.provideAlternatePickUpPersonService(client, baseUrl);
    // Fails fast if the module method returns null, since a null cannot be injected into a
    // non-nullable binding.
    Preconditions.d(service);
    return service;
  }
}
