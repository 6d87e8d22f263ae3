package com.zenmetix.android.feature.instore.dagger;

import com.zenmetix.android.aux_select.model.services.SharedProductDetailService;
import com.zenmetix.android.core.debug.LocalRemoteConfigImpl;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class InStoreFeatureModule_ProvidesProductDetailServiceFactory implements Provider<SharedProductDetailService> {
  public final javax.inject.Provider<LocalRemoteConfigImpl> remoteConfigProvider;

  public final javax.inject.Provider<OkHttpClient> clientProvider;

  public final javax.inject.Provider<String> baseUrlProvider;

  public InStoreFeatureModule_ProvidesProductDetailServiceFactory(
      javax.inject.Provider<LocalRemoteConfigImpl> remoteConfigProvider,
      javax.inject.Provider<OkHttpClient> clientProvider,
      javax.inject.Provider<String> baseUrlProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public final SharedProductDetailService get() {
    return providesProductDetailService(remoteConfigProvider.get(), clientProvider.get(), baseUrlProvider.get());
  }

  public static SharedProductDetailService providesProductDetailService(
      LocalRemoteConfigImpl remoteConfig, OkHttpClient client, String baseUrl) {
    // Parameter order here is remote config, client, base URL, which differs from the banner
    // factory; keep it matching the module method.
    SharedProductDetailService service = InStoreFeatureModule.providesProductDetailService(remoteConfig, client, baseUrl);
    // A null from the module method is rejected here before the service is handed out.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
