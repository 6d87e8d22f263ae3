package com.zenmetix.android.feature.wallet.dagger;

import com.zenmetix.android.feature.wallet.contactlesscheckout.landing.repository.ContactlessCheckoutService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger factory that builds the contactless checkout service from a client and a base URL.
 */
public final class WalletServiceModule_ProvidesContactlessCheckoutServiceFactory implements Provider {
  public final javax.inject.Provider clientProvider;

  public final javax.inject.Provider baseUrlProvider;

  /**
   * Each provider is resolved on every get() call, so no service is cached here.
   */
  public WalletServiceModule_ProvidesContactlessCheckoutServiceFactory(
      javax.inject.Provider<OkHttpClient> clientProvider, javax.inject.Provider<String> baseUrlProvider) {
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  public static ContactlessCheckoutService providesContactlessCheckoutService(
      OkHttpClient client, String baseUrl) {
    ContactlessCheckoutService service = WalletServiceModule.providesContactlessCheckoutService(client, baseUrl);
    // Fails fast when the module method returns null, since the service binding may not be null.
    Preconditions.d(service);
    return service;
  }

  @Override
  public final Object get() {
    return providesContactlessCheckoutService((OkHttpClient) clientProvider.get(), (String) baseUrlProvider.get());
  }
}
