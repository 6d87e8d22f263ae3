package com.zenmetix.android.feature.wallet.dagger;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger factory that builds the injector for the offers V2 fragment.
 */
@Subcomponent.Factory
public interface WalletFragmentModule_ContributesOffersV2Fragment$OffersV2FragmentSubcomponent$Factory extends AndroidInjector.Factory {
    /**
     * The fragment instance is bound into the subcomponent graph.
     */
    @Override
    AndroidInjector a(@BindsInstance Object instance);
}
