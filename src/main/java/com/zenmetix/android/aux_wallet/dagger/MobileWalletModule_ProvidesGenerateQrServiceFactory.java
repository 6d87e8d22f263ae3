package com.zenmetix.android.aux_wallet.dagger;

import com.zenmetix.android.aux_wallet.qrdisplay.repository.GenerateQrService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class MobileWalletModule_ProvidesGenerateQrServiceFactory implements Provider<GenerateQrService> {
  public final javax.inject.Provider<OkHttpClient> clientProvider;

  public final javax.inject.Provider<String> baseUrlProvider;

  public MobileWalletModule_ProvidesGenerateQrServiceFactory(javax.inject.Provider<OkHttpClient> clientProvider,
      javax.inject.Provider<String> baseUrlProvider) {
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public GenerateQrService get() {
    // The client and base URL are resolved fresh on every call; a scope on the binding decides
    // whether they are shared.
    return provideGenerateQrService(clientProvider.get(), baseUrlProvider.get());
  }

  public static GenerateQrService provideGenerateQrService(OkHttpClient client, String baseUrl) {
    // Kept static so the null check applies whether the service is built through get or called
    // directly.
    GenerateQrService service = MobileWalletModule.providesGenerateQrService(client, baseUrl);
    // Fails here if the module returns null.
    Preconditions.d(service);
    return service;
  }
}
