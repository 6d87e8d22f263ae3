package com.zenmetix.android.feature.account.dagger;

import com.zenmetix.android.aux_account.remote.api.AddressService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger factory that builds an AddressService from the OkHttpClient supplied by the injected
 * provider.
 */
public final class AccountModule_ProvidesAddressServicesFactory implements Provider {
    public final javax.inject.Provider<OkHttpClient> serviceProvider;

    public AccountModule_ProvidesAddressServicesFactory(javax.inject.Provider<OkHttpClient> provider) {
        this.serviceProvider = provider;
    }

    @Override
    public final Object get() {
        // A new client is fetched from the provider on every get(), so scoping depends on how that
        // provider is bound.
        AddressService service = AccountModule.providesAddressServices(this.serviceProvider.get());
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }
}
