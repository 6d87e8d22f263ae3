package com.zenmetix.android.feature.select.framework.dagger;

import com.zenmetix.android.core.remoteconfig.BCPInterface;
import com.zenmetix.android.feature.select.data.repository.remote.paintconfigurator.PaintConfiguratorService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds a PaintConfiguratorService through SelectModule each time get is called; it does no
 * caching of its own.
 */
public final class SelectModule_ProvidesPaintConfiguratorServiceFactory implements Provider {
    public final javax.inject.Provider<BCPInterface> bcpInterfaceProvider;
    public final javax.inject.Provider<OkHttpClient> okHttpClientProvider;
    public final javax.inject.Provider<String> urlProvider;

    /**
     * The constructor takes its arguments in a different order from the field declarations, so
     * each dependency must be passed in the order shown here.
     */
    public SelectModule_ProvidesPaintConfiguratorServiceFactory(javax.inject.Provider<OkHttpClient> okHttpClientProvider,
            javax.inject.Provider<BCPInterface> bcpInterfaceProvider,
            javax.inject.Provider<String> urlProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
        this.bcpInterfaceProvider = bcpInterfaceProvider;
        this.urlProvider = urlProvider;
    }

    @Override
    public final Object get() {
        // All three providers are resolved on every call, in the order the module method expects
        // them.
        PaintConfiguratorService service = SelectModule.providesPaintConfiguratorService(this.okHttpClientProvider.get(), this.bcpInterfaceProvider.get(), this.urlProvider.get());
        // The provider result goes through Preconditions.checkNotNullFromProvides before it is returned.
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }
}
