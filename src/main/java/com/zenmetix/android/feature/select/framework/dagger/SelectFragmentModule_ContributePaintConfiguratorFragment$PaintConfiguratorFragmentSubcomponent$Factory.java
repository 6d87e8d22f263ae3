package com.zenmetix.android.feature.select.framework.dagger;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * A Dagger factory that creates the injector for the paint configurator fragment, binding the
 * instance being injected.
 */
@Subcomponent.Factory
public interface SelectFragmentModule_ContributePaintConfiguratorFragment$PaintConfiguratorFragmentSubcomponent$Factory extends AndroidInjector.Factory {
    @Override
    AndroidInjector create(@BindsInstance Object object);
}
