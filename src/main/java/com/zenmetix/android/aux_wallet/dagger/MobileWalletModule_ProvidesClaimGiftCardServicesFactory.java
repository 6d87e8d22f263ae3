package com.zenmetix.android.aux_wallet.dagger;

import com.zenmetix.android.aux_wallet.data.remote.api.ClaimGiftCardService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class MobileWalletModule_ProvidesClaimGiftCardServicesFactory implements Provider<ClaimGiftCardService> {
  public final javax.inject.Provider<OkHttpClient> clientProvider;

  public MobileWalletModule_ProvidesClaimGiftCardServicesFactory(
      javax.inject.Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public ClaimGiftCardService get() {
    // Only the client is supplied; the base URL for this service has to be decided inside the
    // module method.
    ClaimGiftCardService service = MobileWalletModule.providesClaimGiftCardServices(clientProvider.get());
    // Fails here if the module returns null.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
