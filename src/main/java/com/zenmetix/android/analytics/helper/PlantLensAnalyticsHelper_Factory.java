package com.zenmetix.android.analytics.helper;

import dagger.internal.Provider;

public final class PlantLensAnalyticsHelper_Factory implements Provider<PlantLensAnalyticsHelper> {
  @Override
  public PlantLensAnalyticsHelper get() {
    // Creates a new helper on every get call; any sharing has to come from a scope on the binding.
    return new PlantLensAnalyticsHelper();
  }

  public static PlantLensAnalyticsHelper_Factory create() {
    // Shared stateless instance, created lazily through the holder class.
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final PlantLensAnalyticsHelper_Factory INSTANCE = new PlantLensAnalyticsHelper_Factory();

    private InstanceHolder() {}
  }
}
