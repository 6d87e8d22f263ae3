/*
 * A Dagger module that lists the subcomponent injecting LoyaltyProgramDetailsFragment. A parent
 * component that includes this module can build that subcomponent through its Factory, which binds
 * the instance passed in.
 */
package com.zenmetix.android.feature.loyalty.dagger;

import com.zenmetix.android.feature.loyalty.views.LoyaltyProgramDetailsFragment;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = LoyaltyFragmentModule_ContributesLoyaltyProgramDetailsFragment.LoyaltyProgramDetailsFragmentSubcomponent.class)
public abstract class LoyaltyFragmentModule_ContributesLoyaltyProgramDetailsFragment {
    /**
     * The private constructor keeps the class from ever being instantiated; it only carries
     * annotations.
     */
    private LoyaltyFragmentModule_ContributesLoyaltyProgramDetailsFragment() {}

    @Subcomponent
    public interface LoyaltyProgramDetailsFragmentSubcomponent extends AndroidInjector<LoyaltyProgramDetailsFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory {
          @Override
          AndroidInjector create(@BindsInstance Object instance);
        }
    }
}
