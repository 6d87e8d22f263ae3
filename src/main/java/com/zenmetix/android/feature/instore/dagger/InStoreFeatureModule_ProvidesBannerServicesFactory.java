package com.zenmetix.android.feature.instore.dagger;

import com.zenmetix.android.core.debug.LocalRemoteConfigImpl;
import com.zenmetix.android.feature.instore.repository.service.MarketingBannerService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class InStoreFeatureModule_ProvidesBannerServicesFactory implements Provider<MarketingBannerService> {
  public final javax.inject.Provider<OkHttpClient> clientProvider;

  public final javax.inject.Provider<LocalRemoteConfigImpl> remoteConfigProvider;

  public final javax.inject.Provider<String> baseUrlProvider;

  public InStoreFeatureModule_ProvidesBannerServicesFactory(
      javax.inject.Provider<OkHttpClient> clientProvider,
      javax.inject.Provider<LocalRemoteConfigImpl> remoteConfigProvider,
      javax.inject.Provider<String> baseUrlProvider) {
    this.clientProvider = clientProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public final MarketingBannerService get() {
    return providesBannerServices(clientProvider.get(), remoteConfigProvider.get(), baseUrlProvider.get());
  }

  public static MarketingBannerService providesBannerServices(OkHttpClient client,
      LocalRemoteConfigImpl remoteConfig, String baseUrl) {
    // Client, remote config and base URL are forwarded in the module method's parameter order; the
    // base URL is an injected String, so its binding must be distinct enough to pick the intended
    // value.
    MarketingBannerService service = InStoreFeatureModule.providesBannerServices(client, remoteConfig, baseUrl);
    // The module method's result is checked, so a null service fails right here instead of
    // reaching a consumer.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
