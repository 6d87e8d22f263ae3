/*
 * Declares a Dagger module that attaches a subcomponent for injecting CheckoutComposeFragment. A
 * parent component that installs it calls the raw Factory's create with the fragment and gets back
 * its injector.
 */
package com.zenmetix.android.feature.ecc_cart_checkout.dagger;

import com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.ui.CheckoutComposeFragment;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FeatureECCCartCheckoutModule_ContributeCheckoutComposeFragment.CheckoutComposeFragmentSubcomponent.class)
public abstract class FeatureECCCartCheckoutModule_ContributeCheckoutComposeFragment {
    /**
     * Private, so this abstract module is never instantiated; Dagger reads only the annotations.
     */
    private FeatureECCCartCheckoutModule_ContributeCheckoutComposeFragment() {}

    @Subcomponent
    public interface CheckoutComposeFragmentSubcomponent extends AndroidInjector<CheckoutComposeFragment> {
        /**
         * Dagger Android factory that creates the injector subcomponent for the checkout compose fragment
         * instance.
         */
        @Subcomponent.Factory
        public interface Factory
                extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(@BindsInstance Object instance);
        }
    }
}
