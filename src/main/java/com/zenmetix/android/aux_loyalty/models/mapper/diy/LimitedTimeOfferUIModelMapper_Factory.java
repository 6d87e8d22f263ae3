package com.zenmetix.android.aux_loyalty.models.mapper.diy;

import com.zenmetix.android.aux_loyalty.cache.LoyaltySharedPreferenceRepository;

import dagger.internal.Provider;

public final class LimitedTimeOfferUIModelMapper_Factory implements Provider<LimitedTimeOfferUIModelMapper> {
  public final javax.inject.Provider<LoyaltySharedPreferenceRepository> repositoryProvider;

  public LimitedTimeOfferUIModelMapper_Factory(
      javax.inject.Provider<LoyaltySharedPreferenceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LimitedTimeOfferUIModelMapper get() {
    // The repository is fetched once per call and given to the constructor, so each mapper holds
    // the repository it was built with.
    return new LimitedTimeOfferUIModelMapper(repositoryProvider.get());
  }
}
