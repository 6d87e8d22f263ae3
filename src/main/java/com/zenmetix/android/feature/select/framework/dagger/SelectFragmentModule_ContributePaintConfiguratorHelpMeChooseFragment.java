/*
 * Declares a Dagger module that installs an injector subcomponent for
 * PaintConfiguratorHelpMeChooseFragment. A component that includes the module gets the factory;
 * the factory receives the fragment, binds it in the subcomponent, and returns an injector that
 * fills the fragment's injected members.
 */
package com.zenmetix.android.feature.select.framework.dagger;

import com.zenmetix.android.feature.select.presentation.views.fragments.paintconfigurator.PaintConfiguratorHelpMeChooseFragment;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = SelectFragmentModule_ContributePaintConfiguratorHelpMeChooseFragment.PaintConfiguratorHelpMeChooseFragmentSubcomponent.class)
public abstract class SelectFragmentModule_ContributePaintConfiguratorHelpMeChooseFragment {
    private SelectFragmentModule_ContributePaintConfiguratorHelpMeChooseFragment() {}

    @Subcomponent
    public interface PaintConfiguratorHelpMeChooseFragmentSubcomponent extends AndroidInjector<PaintConfiguratorHelpMeChooseFragment> {
        /**
         * A Dagger factory that creates the injector for the help-me-choose fragment, binding the instance
         * being injected.
         */
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(@BindsInstance Object object);
        }
    }
}
