/*
 * Declares a Dagger module whose only content is an injector subcomponent for
 * PaintConfiguratorDetailFragment. Any component that includes the module can ask the factory for
 * an injector with the fragment instance, then use it to fill the fragment's injected members.
 */
package com.zenmetix.android.feature.select.framework.dagger;

import com.zenmetix.android.feature.select.presentation.views.fragments.paintconfigurator.PaintConfiguratorDetailFragment;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = SelectFragmentModule_ContributePaintConfiguratorDetailFragment.PaintConfiguratorDetailFragmentSubcomponent.class)
public abstract class SelectFragmentModule_ContributePaintConfiguratorDetailFragment {
    private SelectFragmentModule_ContributePaintConfiguratorDetailFragment() {}

    /**
     * The subcomponent adds no modules of its own, so it resolves everything beyond the bound
     * instance from its parent.
     */
    @Subcomponent
    public interface PaintConfiguratorDetailFragmentSubcomponent extends AndroidInjector<PaintConfiguratorDetailFragment> {
        /**
         * A Dagger factory that creates the injector for the paint configurator detail fragment, binding
         * the instance being injected.
         */
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(@BindsInstance Object object);
        }
    }
}
