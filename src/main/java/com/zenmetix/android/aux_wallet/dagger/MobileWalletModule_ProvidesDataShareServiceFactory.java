package com.zenmetix.android.aux_wallet.dagger;

import com.zenmetix.android.aux_wallet.manageSynchrony.DataShareService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class MobileWalletModule_ProvidesDataShareServiceFactory implements Provider<DataShareService> {
  public final javax.inject.Provider<OkHttpClient> clientProvider;

  public final javax.inject.Provider<String> baseUrlProvider;

  public MobileWalletModule_ProvidesDataShareServiceFactory(javax.inject.Provider<OkHttpClient> clientProvider,
      javax.inject.Provider<String> baseUrlProvider) {
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public DataShareService get() {
    // Both dependencies are resolved on every get call, so a new service follows each call unless
    // the binding is scoped.
    return provideDataShareService(clientProvider.get(), baseUrlProvider.get());
  }

  public static DataShareService provideDataShareService(OkHttpClient client, String baseUrl) {
    // The static form lets other generated code build the service from values it already has, with
    // the same null check.
    DataShareService service = MobileWalletModule.providesDataShareService(client, baseUrl);
    // Fails here if the module returns null.
    Preconditions.d(service);
    return service;
  }
}
