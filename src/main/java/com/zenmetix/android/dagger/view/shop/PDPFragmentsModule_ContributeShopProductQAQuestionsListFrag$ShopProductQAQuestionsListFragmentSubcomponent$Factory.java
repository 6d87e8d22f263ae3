package com.zenmetix.android.dagger.view.shop;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger subcomponent factory for the questions-list child fragment; the fragment passed in is
 * bound as an instance.
 */
@Subcomponent.Factory
public interface PDPFragmentsModule_ContributeShopProductQAQuestionsListFrag$ShopProductQAQuestionsListFragmentSubcomponent$Factory
        extends AndroidInjector.Factory<Object> {

    @Override
    AndroidInjector<Object> create(@BindsInstance Object childFragment);
}
