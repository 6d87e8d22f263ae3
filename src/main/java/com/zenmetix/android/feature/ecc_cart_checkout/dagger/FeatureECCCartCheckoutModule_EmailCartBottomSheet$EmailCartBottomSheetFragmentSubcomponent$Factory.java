package com.zenmetix.android.feature.ecc_cart_checkout.dagger;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger Android factory that creates the injector subcomponent for the email cart bottom sheet
 * fragment instance.
 */
@Subcomponent.Factory
public interface FeatureECCCartCheckoutModule_EmailCartBottomSheet$EmailCartBottomSheetFragmentSubcomponent$Factory
        extends AndroidInjector.Factory {
    @Override
    AndroidInjector create(@BindsInstance Object instance);
}
