package com.zenmetix.android.aux_wallet.dagger;

import com.zenmetix.android.aux_wallet.data.remote.api.kong.KongGiftCardsService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class MobileWalletModule_ProvidesKongGiftCardsServicesFactory implements Provider<KongGiftCardsService> {
  public final javax.inject.Provider<OkHttpClient> clientProvider;

  public final javax.inject.Provider<String> baseUrlProvider;

  public MobileWalletModule_ProvidesKongGiftCardsServicesFactory(
      javax.inject.Provider<OkHttpClient> clientProvider, javax.inject.Provider<String> baseUrlProvider) {
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public KongGiftCardsService get() {
    // Provider order here must match the module method's parameter order: client first, then base
    // URL.
    KongGiftCardsService service = MobileWalletModule.providesKongGiftCardsServices(clientProvider.get(),
        baseUrlProvider.get());
    // Fails here if the module returns null.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
