package com.zenmetix.android.aux_account.dagger;

import com.zenmetix.android.aux_account.remote.api.UserService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class UsersModule_ProvidesUserServicesFactory implements Provider<UserService> {
  public final javax.inject.Provider<OkHttpClient> clientProvider;

  public final javax.inject.Provider<String> baseUrlProvider;

  public UsersModule_ProvidesUserServicesFactory(javax.inject.Provider<OkHttpClient> clientProvider,
      javax.inject.Provider<String> baseUrlProvider) {
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public UserService get() {
    // Both providers are resolved on every call, so a new UserService is built each time unless
    // the binding is scoped.
    return provideUserService(clientProvider.get(), baseUrlProvider.get());
  }

  public static UserService provideUserService(OkHttpClient client, String baseUrl) {
    // The module builds the service from the given client and base URL; this factory does not add
    // anything to either.
    UserService service = UsersModule.providesUserServices(client, baseUrl);
    // Fails at once if the module returns null.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
