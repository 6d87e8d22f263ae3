package com.zenmetix.android.core.session.data.datasource.remote;

import dagger.internal.Provider;

/**
 * Dagger factory creating a new SessionRemoteDataSource on every get(), wrapping whatever
 * SessionRemote the provider returns.
 */
public final class SessionRemoteDataSource_Factory implements Provider {
  public final javax.inject.Provider remoteProvider;

  public SessionRemoteDataSource_Factory(javax.inject.Provider<SessionRemote> remoteProvider) {
    this.remoteProvider = remoteProvider;
  }

  @Override
  public final Object get() {
    SessionRemote remote = (SessionRemote) remoteProvider.get();
    return new SessionRemoteDataSource(remote);
  }
}
