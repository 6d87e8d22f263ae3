/*
 * Declares the Dagger subcomponent that injects OffersV2Fragment. The module names it in its
 * annotation, and the nested factory is how that fragment's injector is made.
 */
package com.zenmetix.android.feature.wallet.dagger;

import com.zenmetix.android.feature.wallet.offers.views.fragment.OffersV2Fragment;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = WalletFragmentModule_ContributesOffersV2Fragment.OffersV2FragmentSubcomponent.class)
public abstract class WalletFragmentModule_ContributesOffersV2Fragment {
    /**
     * The private constructor means the module is never instantiated; it exists only for its
     * annotations.
     */
    private WalletFragmentModule_ContributesOffersV2Fragment() {}

    /**
     * The subcomponent lists no modules, so apart from the bound fragment, everything comes from
     * the parent component.
     */
    @Subcomponent
    public interface OffersV2FragmentSubcomponent extends AndroidInjector<OffersV2Fragment> {
        /**
         * Dagger factory that builds the injector for the offers V2 fragment.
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
