/*
 * Declares a Dagger module that attaches a subcomponent for injecting
 * ShopProductQAQuestionsListFragment. A parent component that installs this module gets the
 * Factory; calling create with the fragment yields the injector that fills that fragment's
 * members.
 */
package com.zenmetix.android.dagger.view.shop;

import com.zenmetix.android.controller.shop.ShopProductQAQuestionsListFragment;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = PDPFragmentsModule_ContributeShopProductQAQuestionsListFrag.ShopProductQAQuestionsListFragmentSubcomponent.class)
public abstract class PDPFragmentsModule_ContributeShopProductQAQuestionsListFrag {
    /**
     * Private constructor, because the abstract module exists only for its annotations.
     */
    private PDPFragmentsModule_ContributeShopProductQAQuestionsListFrag() {}

    @Subcomponent
    public interface ShopProductQAQuestionsListFragmentSubcomponent extends AndroidInjector<ShopProductQAQuestionsListFragment> {
        /**
         * Dagger subcomponent factory for the questions-list child fragment; the fragment passed in is
         * bound as an instance.
         */
        @Subcomponent.Factory
        public interface Factory
                extends AndroidInjector.Factory<Object> {

            @Override
            AndroidInjector<Object> create(@BindsInstance Object childFragment);
        }
    }
}
