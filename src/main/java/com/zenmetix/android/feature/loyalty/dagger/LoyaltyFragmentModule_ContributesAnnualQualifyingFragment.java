/*
 * A Dagger module that declares the subcomponent used to inject AnnualQualifyingFragment. The
 * subcomponent's factory binds the instance it is given, so that instance can be supplied inside
 * the subcomponent's graph.
 */
package com.zenmetix.android.feature.loyalty.dagger;

import com.zenmetix.android.feature.loyalty.views.compose.AnnualQualifyingFragment;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = LoyaltyFragmentModule_ContributesAnnualQualifyingFragment.AnnualQualifyingFragmentSubcomponent.class)
public abstract class LoyaltyFragmentModule_ContributesAnnualQualifyingFragment {
    /**
     * The private constructor means the class is never instantiated; it only carries annotations.
     */
    private LoyaltyFragmentModule_ContributesAnnualQualifyingFragment() {}

    @Subcomponent
    public interface AnnualQualifyingFragmentSubcomponent extends AndroidInjector<AnnualQualifyingFragment> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory {
          @Override
          AndroidInjector create(@BindsInstance Object instance);
        }
    }
}
