package com.zenmetix.android.feature.select.framework.dagger;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * A Dagger factory that creates the injector for the browse colour or collection fragment, binding
 * the instance being injected.
 */
@Subcomponent.Factory
public interface SelectFragmentModule_ContributeBrowseColorOrCollectionFragment$BrowseColorOrCollectionFragmentSubcomponent$Factory extends AndroidInjector.Factory {
    @Override
    AndroidInjector create(@BindsInstance Object object);
}
