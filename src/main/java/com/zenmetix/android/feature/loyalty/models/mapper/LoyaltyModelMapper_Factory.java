package com.zenmetix.android.feature.loyalty.models.mapper;

import dagger.internal.Provider;

public final class LoyaltyModelMapper_Factory implements Provider {
  @Override
  public final Object get() {
    // No dependencies are needed, so each get() builds a fresh mapper and nothing is cached.
    return new LoyaltyModelMapper();
  }

  public static LoyaltyModelMapper_Factory create() {
    // Every call returns the one shared factory held by the nested class, which is created the
    // first time InstanceHolder is loaded.
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final LoyaltyModelMapper_Factory INSTANCE =
        new LoyaltyModelMapper_Factory();

    private InstanceHolder() {}
  }
}
