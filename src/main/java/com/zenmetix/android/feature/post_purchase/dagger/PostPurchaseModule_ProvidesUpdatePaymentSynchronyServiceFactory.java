package com.zenmetix.android.feature.post_purchase.dagger;

import com.zenmetix.android.aux_wallet.data.remote.api.UpdatePaymentSynchronyService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class PostPurchaseModule_ProvidesUpdatePaymentSynchronyServiceFactory implements Provider {
  public final javax.inject.Provider clientProvider;

  public final javax.inject.Provider baseUrlProvider;

  public PostPurchaseModule_ProvidesUpdatePaymentSynchronyServiceFactory(
      javax.inject.Provider<OkHttpClient> clientProvider, javax.inject.Provider<String> baseUrlProvider) {
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public final Object get() {
    // The client and base URL come from separate providers, so the service is built against
    // whichever URL that binding resolves to.
    return provideUpdatePaymentSynchronyService((OkHttpClient) clientProvider.get(), (String) baseUrlProvider.get());
  }

  public static UpdatePaymentSynchronyService provideUpdatePaymentSynchronyService(
      OkHttpClient client, String baseUrl) {
    UpdatePaymentSynchronyService service = PostPurchaseModule.provideUpdatePaymentSynchronyService(client, baseUrl);
    // Rejects a null service straight away, so a broken module method fails at injection time
    // rather than at first use.
    Preconditions.d(service);
    return service;
  }
}
