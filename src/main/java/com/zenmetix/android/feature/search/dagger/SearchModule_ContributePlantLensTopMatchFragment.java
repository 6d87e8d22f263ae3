/*
 * Holds Dagger annotations only: its @Module names a subcomponent for PlantLensTopMatchFragment,
 * the destination the photo screen opens on NavigateToTopMatchFragment. That subcomponent is
 * created through the nested factory.
 */
package com.zenmetix.android.feature.search.dagger;

import com.zenmetix.android.feature.search.plantlens.PlantLensTopMatchFragment;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = SearchModule_ContributePlantLensTopMatchFragment.PlantLensTopMatchFragmentSubcomponent.class)
public abstract class SearchModule_ContributePlantLensTopMatchFragment {
    private SearchModule_ContributePlantLensTopMatchFragment() {}

    /**
     * With no modules of its own, the subcomponent resolves the fragment's dependencies from its
     * parent's graph.
     */
    @Subcomponent
    public interface PlantLensTopMatchFragmentSubcomponent extends AndroidInjector<PlantLensTopMatchFragment> {
        /**
         * Dagger implements this factory; the instance passed to create is bound into the new subcomponent
         * so the fragment can be injected with its own graph.
         */
        @Subcomponent.Factory
        public interface Factory
        extends AndroidInjector.Factory {
            @Override
            public AndroidInjector create(@BindsInstance Object instance);
        }
    }
}
