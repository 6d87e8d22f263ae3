package com.zenmetix.android.core.session.remote;

import com.zenmetix.android.core.session.remote.api.SessionService;
import com.zenmetix.android.core.session.remote.mapper.RemoteGuestIdentityMapper;

import dagger.internal.Provider;

/**
 * Dagger factory for SessionRemoteImpl; the service and mapper are fetched on each get(), so a new
 * instance results every call.
 */
public final class SessionRemoteImpl_Factory implements Provider {
  public final javax.inject.Provider serviceProvider;

  public final javax.inject.Provider mapperProvider;

  public SessionRemoteImpl_Factory(javax.inject.Provider<SessionService> serviceProvider,
      javax.inject.Provider<RemoteGuestIdentityMapper> mapperProvider) {
    this.serviceProvider = serviceProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public final Object get() {
    // The service is fetched before the mapper, matching the constructor's argument order.
    SessionService service = (SessionService) serviceProvider.get();
    RemoteGuestIdentityMapper mapper = (RemoteGuestIdentityMapper) mapperProvider.get();
    return new SessionRemoteImpl(service, mapper);
  }
}
