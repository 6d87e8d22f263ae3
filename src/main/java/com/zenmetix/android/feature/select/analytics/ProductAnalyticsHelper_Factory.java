package com.zenmetix.android.feature.select.analytics;

import dagger.internal.Provider;

/**
 * Stateless, so one shared instance serves every request for this factory.
 */
public final class ProductAnalyticsHelper_Factory implements Provider {

    public static final class InstanceHolder {
        public static final ProductAnalyticsHelper_Factory INSTANCE = new ProductAnalyticsHelper_Factory();

        private InstanceHolder() {}
    }

    public static ProductAnalyticsHelper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public final Object get() {
        // Each get returns a new ProductAnalyticsHelper; nothing is cached here.
        return new ProductAnalyticsHelper();
    }
}
