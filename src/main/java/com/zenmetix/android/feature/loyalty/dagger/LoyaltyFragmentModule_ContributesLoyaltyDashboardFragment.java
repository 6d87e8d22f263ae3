/*
 * A Dagger module declaring the loyalty dashboard's subcomponent. Its factory binds the instance
 * handed to create, so that instance can be supplied inside the subcomponent's graph.
 */
package com.zenmetix.android.feature.loyalty.dagger;

import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Listing the subcomponent here lets a parent component that includes this module create it.
 */
@Module(subcomponents = LoyaltyFragmentModule_ContributesLoyaltyDashboardFragment.LoyaltyDashboardFragmentSubcomponent.class)
public abstract class LoyaltyFragmentModule_ContributesLoyaltyDashboardFragment {
    private LoyaltyFragmentModule_ContributesLoyaltyDashboardFragment() {}

    @Subcomponent
    public interface LoyaltyDashboardFragmentSubcomponent extends AndroidInjector {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory {
          @Override
          AndroidInjector create(@BindsInstance Object instance);
        }
    }
}
