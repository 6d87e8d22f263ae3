package com.zenmetix.android.core.session.remote.mapper;

import dagger.internal.Provider;

/**
 * Stateless factory shared through a lazily loaded holder; get() still builds a new mapper each
 * time.
 */
public final class RemoteGuestIdentityMapper_Factory implements Provider {
  public static RemoteGuestIdentityMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public final Object get() {
    return new RemoteGuestIdentityMapper();
  }

  /**
   * Class loading of the holder gives thread-safe, lazy creation of the single factory.
   */
  public static final class InstanceHolder {
    public static final RemoteGuestIdentityMapper_Factory INSTANCE = new RemoteGuestIdentityMapper_Factory();

    private InstanceHolder() {}
  }
}
