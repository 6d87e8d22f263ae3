/*
 * Holds Dagger annotations only: its @Module names a subcomponent for
 * PlantDiagnosisResultFragment. Any component that includes this module can create that
 * subcomponent through the nested factory.
 */
package com.zenmetix.android.feature.search.dagger;

import com.zenmetix.android.feature.search.plantlens.PlantDiagnosisResultFragment;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = SearchModule_ContributePlantDiagnosisResultFragment.PlantDiagnosisResultFragmentSubcomponent.class)
public abstract class SearchModule_ContributePlantDiagnosisResultFragment {
    private SearchModule_ContributePlantDiagnosisResultFragment() {}

    /**
     * The subcomponent lists no modules of its own, so it resolves the fragment's dependencies
     * from its parent's bindings plus the instance bound at creation.
     */
    @Subcomponent
    public interface PlantDiagnosisResultFragmentSubcomponent extends AndroidInjector<PlantDiagnosisResultFragment> {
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
