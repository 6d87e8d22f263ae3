package com.zenmetix.android.feature.loyalty.models.mapper;

import com.zenmetix.android.aux_loyalty.remote.LoyaltyRemoteConfig;

import dagger.internal.Provider;

/**
 * Builds a new banner mapper per request; it holds a provider rather than a config so resolution
 * is deferred until get().
 */
public final class ProCampaignBannerUIModelMapper_Factory implements Provider {
  public final javax.inject.Provider remoteConfigProvider;

  public ProCampaignBannerUIModelMapper_Factory(
      javax.inject.Provider<LoyaltyRemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public final Object get() {
    // The config is fetched from the provider on every get(), so each mapper is built with
    // whatever instance the provider returns at that moment.
    LoyaltyRemoteConfig remoteConfig = (LoyaltyRemoteConfig) remoteConfigProvider.get();
    return new ProCampaignBannerUIModelMapper(remoteConfig);
  }
}
