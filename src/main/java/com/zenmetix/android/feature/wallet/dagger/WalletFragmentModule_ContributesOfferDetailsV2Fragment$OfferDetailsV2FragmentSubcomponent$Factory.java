package com.zenmetix.android.feature.wallet.dagger;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger factory that builds the injector for the offer details V2 fragment.
 */
@Subcomponent.Factory
public interface WalletFragmentModule_ContributesOfferDetailsV2Fragment$OfferDetailsV2FragmentSubcomponent$Factory extends AndroidInjector.Factory {
    /**
     * The fragment instance is bound into the subcomponent graph.
     */
    @Override
    AndroidInjector a(@BindsInstance Object instance);
}
