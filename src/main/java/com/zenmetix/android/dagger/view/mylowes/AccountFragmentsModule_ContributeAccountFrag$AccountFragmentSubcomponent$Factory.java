package com.zenmetix.android.dagger.view.mylowes;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger subcomponent factory; the instance passed to create is bound into the subcomponent and
 * becomes the injection target.
 */
@Subcomponent.Factory
public interface AccountFragmentsModule_ContributeAccountFrag$AccountFragmentSubcomponent$Factory
    extends AndroidInjector.Factory<Object> {
  @Override
  AndroidInjector<Object> create(@BindsInstance Object instance);
}
