/*
 * Declares a Dagger module that exposes one AndroidInjector subcomponent. A component that
 * includes the module can ask its factory for an injector, passing the object to be injected,
 * which becomes bound inside the subcomponent.
 */
package com.zenmetix.android.feature.select.framework.dagger;

import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = SelectFragmentModule_ContributePaintConfiguratorFragment.PaintConfiguratorFragmentSubcomponent.class)
public abstract class SelectFragmentModule_ContributePaintConfiguratorFragment {
    /**
     * The private constructor keeps the class uninstantiable; Dagger reads only its annotations.
     */
    private SelectFragmentModule_ContributePaintConfiguratorFragment() {}

    @Subcomponent
    public interface PaintConfiguratorFragmentSubcomponent extends AndroidInjector {
        /**
         * A Dagger factory that creates the injector for the paint configurator fragment, binding the
         * instance being injected.
         */
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(@BindsInstance Object object);
        }
    }
}
