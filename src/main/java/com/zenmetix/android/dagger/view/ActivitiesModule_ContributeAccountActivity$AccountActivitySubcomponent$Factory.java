package com.zenmetix.android.dagger.view;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Builds the account activity's injector, binding the given instance into its subcomponent.
 */
@Subcomponent.Factory
public interface ActivitiesModule_ContributeAccountActivity$AccountActivitySubcomponent$Factory
    extends AndroidInjector.Factory {
  @Override
  AndroidInjector create(@BindsInstance Object bridge);
}
