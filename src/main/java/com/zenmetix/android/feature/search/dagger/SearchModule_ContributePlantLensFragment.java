/*
 * Holds Dagger annotations only: including this module lets a component create, through the nested
 * factory, a subcomponent that injects PlantLensFragment. The activity's graph uses that fragment
 * for both of its camera destinations.
 */
package com.zenmetix.android.feature.search.dagger;

import com.zenmetix.android.feature.search.plantlens.PlantLensFragment;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = SearchModule_ContributePlantLensFragment.PlantLensFragmentSubcomponent.class)
public abstract class SearchModule_ContributePlantLensFragment {
    /**
     * Private, so the class is never instantiated; its annotations are all that is read.
     */
    private SearchModule_ContributePlantLensFragment() {}

    @Subcomponent
    public interface PlantLensFragmentSubcomponent extends AndroidInjector<PlantLensFragment> {
        /**
         * Dagger implements this factory; the instance passed to create is bound into the new subcomponent
         * for the fragment's own graph.
         */
        @Subcomponent.Factory
        public interface Factory
        extends AndroidInjector.Factory {
            @Override
            public AndroidInjector create(@BindsInstance Object instance);
        }
    }
}
