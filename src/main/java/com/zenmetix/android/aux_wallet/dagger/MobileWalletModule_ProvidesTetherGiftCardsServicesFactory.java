package com.zenmetix.android.aux_wallet.dagger;

import com.zenmetix.android.aux_wallet.data.remote.api.tether.TetherGiftCardsService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class MobileWalletModule_ProvidesTetherGiftCardsServicesFactory implements Provider<TetherGiftCardsService> {
  public final javax.inject.Provider<OkHttpClient> clientProvider;

  public final javax.inject.Provider<String> baseUrlProvider;

  public MobileWalletModule_ProvidesTetherGiftCardsServicesFactory(
      javax.inject.Provider<OkHttpClient> clientProvider, javax.inject.Provider<String> baseUrlProvider) {
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public TetherGiftCardsService get() {
    // Client first, then base URL, in the same order as the module method's parameters.
    TetherGiftCardsService service = MobileWalletModule.providesTetherGiftCardsServices(clientProvider.get(),
        baseUrlProvider.get());
    // Fails here if the module returns null.
    Preconditions.d(service);
    return service;
  }
}
