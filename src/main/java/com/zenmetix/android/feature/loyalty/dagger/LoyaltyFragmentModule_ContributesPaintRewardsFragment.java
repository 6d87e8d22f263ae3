/*
 * A Dagger module that lists the subcomponent injecting PaintRewardsFragment. A parent component
 * including this module creates it through the Factory below.
 */
package com.zenmetix.android.feature.loyalty.dagger;

import com.zenmetix.android.feature.loyalty.views.PaintRewardsFragment;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = LoyaltyFragmentModule_ContributesPaintRewardsFragment.PaintRewardsFragmentSubcomponent.class)
public abstract class LoyaltyFragmentModule_ContributesPaintRewardsFragment {
    private LoyaltyFragmentModule_ContributesPaintRewardsFragment() {}

    @Subcomponent
    public interface PaintRewardsFragmentSubcomponent extends AndroidInjector<PaintRewardsFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory {
          @Override
          AndroidInjector create(@BindsInstance Object instance);
        }
    }
}
