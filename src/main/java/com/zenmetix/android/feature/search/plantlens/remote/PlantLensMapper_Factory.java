package com.zenmetix.android.feature.search.plantlens.remote;

import dagger.internal.Provider;

/**
 * Stateless, so one shared instance serves every request for this factory.
 */
public final class PlantLensMapper_Factory implements Provider {

    public static final class InstanceHolder {
        /**
         * Holder class defers creating the singleton until create is first called.
         */
        public static final PlantLensMapper_Factory INSTANCE = new PlantLensMapper_Factory();

        private InstanceHolder() {}
    }

    public static PlantLensMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public final Object get() {
        // Each get returns a new PlantLensMapper; nothing is cached here.
        return new PlantLensMapper();
    }
}
