package com.zenmetix.android.core.utils;

import dagger.internal.Provider;

/**
 * Shared stateless factory; every get() returns a new DateUtils, never a cached one.
 */
public final class DateUtils_Factory implements Provider {
  public static DateUtils_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public final Object get() {
    return new DateUtils();
  }

  public static final class InstanceHolder {
    public static final DateUtils_Factory INSTANCE = new DateUtils_Factory();

    private InstanceHolder() {}
  }
}
