package com.zenmetix.android.dagger.view.ar;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger subcomponent factory that takes the fragment instance and binds it into the graph so its
 * members can be injected.
 */
@Subcomponent.Factory
public interface ARCoreFragmentModule_ContributeARCoreOverlayFragment$ARCoreOverlayFragmentSubcomponent$Factory
        extends AndroidInjector.Factory<Object> {

    @Override
    AndroidInjector<Object> create(@BindsInstance Object fragment);
}
