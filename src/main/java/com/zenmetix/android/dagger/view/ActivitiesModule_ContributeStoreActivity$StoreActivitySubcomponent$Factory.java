package com.zenmetix.android.dagger.view;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Builds the store activity's injector, binding the given instance into its subcomponent.
 */
@Subcomponent.Factory
public interface ActivitiesModule_ContributeStoreActivity$StoreActivitySubcomponent$Factory
    extends AndroidInjector.Factory {
  @Override
  AndroidInjector create(@BindsInstance Object bridge);
}
