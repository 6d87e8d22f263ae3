package com.zenmetix.android.feature.ecc_cart_checkout.dagger;

import com.zenmetix.android.feature.ecc_cart_checkout.fulfillment.data.remote.FulfillmentCheckoutRepository;
import com.zenmetix.android.feature.ecc_cart_checkout.fulfillment.data.remote.FulfillmentDCCCheckoutService;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory that builds a FulfillmentCheckoutRepository from the injected checkout service.
 */
public final class FeatureECCCartCheckoutModule_ProvidesFulfillmentDCCCheckoutRepositoryFactory implements Provider {
    public final javax.inject.Provider<FulfillmentDCCCheckoutService> serviceProvider;

    public FeatureECCCartCheckoutModule_ProvidesFulfillmentDCCCheckoutRepositoryFactory(javax.inject.Provider<FulfillmentDCCCheckoutService> provider) {
        this.serviceProvider = provider;
    }

    @Override
    public final Object get() {
        // The service is fetched from its provider on each call and not cached here.
        return provideRepository(this.serviceProvider.get());
    }

    /**
     * Static entry point for building the repository from a service the caller already holds,
     * without going through a provider.
     */
    public static FulfillmentCheckoutRepository provideRepository(FulfillmentDCCCheckoutService fulfillmentDCCCheckoutService) {
        FulfillmentCheckoutRepository repository = FeatureECCCartCheckoutModule.providesFulfillmentDCCCheckoutRepository(fulfillmentDCCCheckoutService);
        Preconditions.d(repository);
        return repository;
    }
}
