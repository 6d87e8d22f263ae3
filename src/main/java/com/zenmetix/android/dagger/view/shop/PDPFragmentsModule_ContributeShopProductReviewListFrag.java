/*
 * Declares a Dagger module that attaches a subcomponent for injecting
 * ShopProductReviewListFragment. The parent component that installs it calls the Factory's create
 * with each fragment and receives an injector typed on Object.
 */
package com.zenmetix.android.dagger.view.shop;

import com.zenmetix.android.controller.shop.ShopProductReviewListFragment;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = PDPFragmentsModule_ContributeShopProductReviewListFrag.ShopProductReviewListFragmentSubcomponent.class)
public abstract class PDPFragmentsModule_ContributeShopProductReviewListFrag {
    /**
     * Never instantiated, because Dagger reads only this module's annotations.
     */
    private PDPFragmentsModule_ContributeShopProductReviewListFrag() {}

    @Subcomponent
    public interface ShopProductReviewListFragmentSubcomponent extends AndroidInjector<ShopProductReviewListFragment> {
        /**
         * Dagger subcomponent factory for the review-list child fragment; the fragment passed in is bound
         * as an instance.
         */
        @Subcomponent.Factory
        public interface Factory
                extends AndroidInjector.Factory<Object> {

            /**
             * The Object-typed parameter means the bound fragment is available inside the
             * subcomponent as Object only.
             */
            @Override
            AndroidInjector<Object> create(@BindsInstance Object childFragment);
        }
    }
}
