/*
 * Declares the Dagger subcomponent that injects OfferDetailsV2Fragment. The module only names the
 * subcomponent in its annotation, and the nested factory is how an injector for that fragment gets
 * built.
 */
package com.zenmetix.android.feature.wallet.dagger;

import com.zenmetix.android.feature.wallet.offers.views.fragment.OfferDetailsV2Fragment;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = WalletFragmentModule_ContributesOfferDetailsV2Fragment.OfferDetailsV2FragmentSubcomponent.class)
public abstract class WalletFragmentModule_ContributesOfferDetailsV2Fragment {
    /**
     * The private constructor keeps the module from being instantiated; it only carries
     * annotations.
     */
    private WalletFragmentModule_ContributesOfferDetailsV2Fragment() {}

    /**
     * The subcomponent lists no modules of its own, so beyond the bound fragment, its dependencies
     * come from the parent component.
     */
    @Subcomponent
    public interface OfferDetailsV2FragmentSubcomponent extends AndroidInjector<OfferDetailsV2Fragment> {
        /**
         * Dagger factory that builds the injector for the offer details V2 fragment.
         */
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory {
            /**
             * The fragment instance is bound into the subcomponent graph.
             */
            @Override
            AndroidInjector create(@BindsInstance Object instance);
        }
    }
}
