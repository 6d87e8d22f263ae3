/*
 * A Dagger module that lists the subcomponent injecting LevelBenefitsFragment. A parent component
 * that includes this module can then build that subcomponent through its Factory.
 */
package com.zenmetix.android.feature.loyalty.dagger;

import com.zenmetix.android.feature.loyalty.views.LevelBenefitsFragment;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = LoyaltyFragmentModule_ContributesLevelBenefitsFragment.LevelBenefitsFragmentSubcomponent.class)
public abstract class LoyaltyFragmentModule_ContributesLevelBenefitsFragment {
    private LoyaltyFragmentModule_ContributesLevelBenefitsFragment() {}

    @Subcomponent
    public interface LevelBenefitsFragmentSubcomponent extends AndroidInjector<LevelBenefitsFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory {
          @Override
          AndroidInjector create(@BindsInstance Object instance);
        }
    }
}
