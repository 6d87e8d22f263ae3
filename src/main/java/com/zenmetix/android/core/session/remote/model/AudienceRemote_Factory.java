package com.zenmetix.android.core.session.remote.model;

import com.zenmetix.android.core.session.remote.api.AccountSyncService;

import dagger.internal.Provider;

/**
 * Dagger factory building a new AudienceRemote around the provided AccountSyncService on each
 * get().
 */
public final class AudienceRemote_Factory implements Provider {
  public final javax.inject.Provider serviceProvider;

  public AudienceRemote_Factory(javax.inject.Provider<AccountSyncService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public final Object get() {
    AccountSyncService service = (AccountSyncService) serviceProvider.get();
    return new AudienceRemote(service);
  }
}
