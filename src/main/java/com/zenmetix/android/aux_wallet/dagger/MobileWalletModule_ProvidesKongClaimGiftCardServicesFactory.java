package com.zenmetix.android.aux_wallet.dagger;

import com.zenmetix.android.aux_wallet.data.remote.api.kong.KongClaimGiftCardService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class MobileWalletModule_ProvidesKongClaimGiftCardServicesFactory implements Provider<KongClaimGiftCardService> {
  public final javax.inject.Provider<OkHttpClient> clientProvider;

  public MobileWalletModule_ProvidesKongClaimGiftCardServicesFactory(
      javax.inject.Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public KongClaimGiftCardService get() {
    // Takes no base URL provider; any base URL for this service comes from inside the module
    // method.
    KongClaimGiftCardService service = MobileWalletModule.providesKongClaimGiftCardServices(clientProvider.get());
    // Fails here if the module returns null.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
