package com.zenmetix.android.dagger.view;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Builds the ARCore activity's injector; the passed instance is bound into the subcomponent.
 */
@Subcomponent.Factory
public interface ActivitiesModule_ContributeARCoreActivity$ARCoreActivitySubcomponent$Factory
    extends AndroidInjector.Factory {
  @Override
  AndroidInjector create(@BindsInstance Object bridge);
}
