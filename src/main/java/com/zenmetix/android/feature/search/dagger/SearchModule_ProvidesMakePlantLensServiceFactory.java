package com.zenmetix.android.feature.search.dagger;

import com.zenmetix.android.feature.search.plantlens.remote.service.PlantLensService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds a new PlantLensService on every get call from the current client and base URL; scoping,
 * if any, is applied by whoever wraps this provider.
 */
public final class SearchModule_ProvidesMakePlantLensServiceFactory implements Provider {
    public final javax.inject.Provider baseUrlProvider;
    public final javax.inject.Provider okHttpClientProvider;

    public SearchModule_ProvidesMakePlantLensServiceFactory(javax.inject.Provider<OkHttpClient> okHttpClientProvider, javax.inject.Provider<String> baseUrlProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
        this.baseUrlProvider = baseUrlProvider;
    }

    @Override
    public final Object get() {
        // The client is requested before the base URL, the reverse of the constructor's parameter
        // order.
        PlantLensService service = SearchModule.providesMakePlantLensService((OkHttpClient) this.okHttpClientProvider.get(), (String) this.baseUrlProvider.get());
        // Rejects a null service here, at injection time, rather than letting it fail later at
        // first use.
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }
}
