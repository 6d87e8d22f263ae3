package com.zenmetix.android.feature.post_purchase.dagger;

import com.zenmetix.android.aux_wallet.data.remote.api.UpdatePaymentService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class PostPurchaseModule_ProvidesUpdatePaymentServicesFactory implements Provider {
  public final javax.inject.Provider clientProvider;

  public final javax.inject.Provider baseUrlProvider;

  public PostPurchaseModule_ProvidesUpdatePaymentServicesFactory(
      javax.inject.Provider<OkHttpClient> clientProvider, javax.inject.Provider<String> baseUrlProvider) {
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public final Object get() {
    // Each call resolves both dependencies afresh and delegates creation to the module method.
    return provideUpdatePaymentServices((OkHttpClient) clientProvider.get(), (String) baseUrlProvider.get());
  }

  public static UpdatePaymentService provideUpdatePaymentServices(OkHttpClient client,
      String baseUrl) {
    UpdatePaymentService service = PostPurchaseModule.provideUpdatePaymentServices(client, baseUrl);
    // A null from the module method is rejected here instead of being handed on to injection
    // sites.
    Preconditions.d(service);
    return service;
  }
}
