/*
 * Declares a Dagger module that installs an injector subcomponent for
 * ProductDetailPromoItemsFlyoutFragment. A component including the module gets the factory, which
 * binds the flyout fragment passed to create. The injector it returns then fills that fragment's
 * injected members.
 */
package com.zenmetix.android.feature.select.framework.dagger;

import com.zenmetix.android.feature.select.presentation.views.fragments.ProductDetailPromoItemsFlyoutFragment;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = SelectFragmentModule_ContributeProductDetailPromoFragment.ProductDetailPromoItemsFlyoutFragmentSubcomponent.class)
public abstract class SelectFragmentModule_ContributeProductDetailPromoFragment {
    private SelectFragmentModule_ContributeProductDetailPromoFragment() {}

    @Subcomponent
    public interface ProductDetailPromoItemsFlyoutFragmentSubcomponent extends AndroidInjector<ProductDetailPromoItemsFlyoutFragment> {
        /**
         * A Dagger factory that creates the injector for the product detail promo flyout fragment, binding
         * the instance being injected.
         */
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(@BindsInstance Object object);
        }
    }
}
