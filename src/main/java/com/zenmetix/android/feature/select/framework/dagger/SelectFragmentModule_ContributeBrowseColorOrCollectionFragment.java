/*
 * Declares a Dagger module that installs one subcomponent, an injector for
 * BrowseColorOrCollectionFragment. A parent component that includes this module gets the
 * subcomponent's factory. That factory is asked for an injector with the fragment instance, and
 * the injector then fills the fragment's injected members.
 */
package com.zenmetix.android.feature.select.framework.dagger;

import com.zenmetix.android.feature.select.presentation.views.fragments.paintconfigurator.BrowseColorOrCollectionFragment;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Listing the subcomponent here is what attaches it to whichever component includes this module.
 */
@Module(subcomponents = SelectFragmentModule_ContributeBrowseColorOrCollectionFragment.BrowseColorOrCollectionFragmentSubcomponent.class)
public abstract class SelectFragmentModule_ContributeBrowseColorOrCollectionFragment {
    private SelectFragmentModule_ContributeBrowseColorOrCollectionFragment() {}

    @Subcomponent
    public interface BrowseColorOrCollectionFragmentSubcomponent extends AndroidInjector<BrowseColorOrCollectionFragment> {
        /**
         * A Dagger factory that creates the injector for the browse colour or collection fragment, binding
         * the instance being injected.
         */
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(@BindsInstance Object object);
        }
    }
}
