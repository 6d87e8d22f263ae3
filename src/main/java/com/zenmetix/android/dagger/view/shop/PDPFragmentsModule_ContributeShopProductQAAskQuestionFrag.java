/*
 * Declares a Dagger module that attaches a subcomponent for injecting
 * ShopProductQAAskQuestionFragment. A parent component that installs the module creates one
 * subcomponent per fragment by passing the fragment to the Factory, then uses the returned
 * injector to fill its members.
 */
package com.zenmetix.android.dagger.view.shop;

import com.zenmetix.android.controller.shop.ShopProductQAAskQuestionFragment;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = PDPFragmentsModule_ContributeShopProductQAAskQuestionFrag.ShopProductQAAskQuestionFragmentSubcomponent.class)
public abstract class PDPFragmentsModule_ContributeShopProductQAAskQuestionFrag {
    /**
     * Private, so the abstract module is never instantiated; Dagger only reads its annotations.
     */
    private PDPFragmentsModule_ContributeShopProductQAAskQuestionFrag() {}

    @Subcomponent
    public interface ShopProductQAAskQuestionFragmentSubcomponent extends AndroidInjector<ShopProductQAAskQuestionFragment> {
        /**
         * Dagger subcomponent factory for the ask-question child fragment; the fragment passed in is bound
         * as an instance.
         */
        @Subcomponent.Factory
        public interface Factory
                extends AndroidInjector.Factory<Object> {

            /**
             * The fragment is bound as Object, so the subcomponent's graph sees it under that
             * type.
             */
            @Override
            AndroidInjector<Object> create(@BindsInstance Object childFragment);
        }
    }
}
