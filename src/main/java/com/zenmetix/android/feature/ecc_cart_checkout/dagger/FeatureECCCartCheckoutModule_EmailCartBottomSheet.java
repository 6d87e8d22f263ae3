/*
 * Declares a Dagger module that attaches a subcomponent for injecting
 * EmailCartBottomSheetFragment. The parent component that installs it creates one subcomponent per
 * sheet instance through the raw Factory.
 */
package com.zenmetix.android.feature.ecc_cart_checkout.dagger;

import com.zenmetix.android.feature.ecc_cart_checkout.ui.EmailCartBottomSheetFragment;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FeatureECCCartCheckoutModule_EmailCartBottomSheet.EmailCartBottomSheetFragmentSubcomponent.class)
public abstract class FeatureECCCartCheckoutModule_EmailCartBottomSheet {
    /**
     * Never instantiated, because only the module's annotations matter.
     */
    private FeatureECCCartCheckoutModule_EmailCartBottomSheet() {}

    @Subcomponent
    public interface EmailCartBottomSheetFragmentSubcomponent extends AndroidInjector<EmailCartBottomSheetFragment> {
        /**
         * Dagger Android factory that creates the injector subcomponent for the email cart bottom sheet
         * fragment instance.
         */
        @Subcomponent.Factory
        public interface Factory
                extends AndroidInjector.Factory {
            /**
             * The Object parameter means the sheet is bound in the subcomponent as Object, not as
             * its own type.
             */
            @Override
            AndroidInjector create(@BindsInstance Object instance);
        }
    }
}
