/*
 * Declares a Dagger module with a single injector subcomponent for
 * PaintConfiguratorSearchFragment. Including the module in a parent component makes the factory
 * available. The factory's create binds the fragment and yields the injector that fills its
 * injected members.
 */
package com.zenmetix.android.feature.select.framework.dagger;

import com.zenmetix.android.feature.select.presentation.views.fragments.paintconfigurator.PaintConfiguratorSearchFragment;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = SelectFragmentModule_ContributePaintConfiguratorSearchFragment.PaintConfiguratorSearchFragmentSubcomponent.class)
public abstract class SelectFragmentModule_ContributePaintConfiguratorSearchFragment {
    private SelectFragmentModule_ContributePaintConfiguratorSearchFragment() {}

    /**
     * No modules are listed on the subcomponent, so the parent supplies every binding other than
     * the fragment.
     */
    @Subcomponent
    public interface PaintConfiguratorSearchFragmentSubcomponent extends AndroidInjector<PaintConfiguratorSearchFragment> {
        /**
         * A Dagger factory that creates the injector for the paint configurator search fragment, binding
         * the instance being injected.
         */
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(@BindsInstance Object object);
        }
    }
}
