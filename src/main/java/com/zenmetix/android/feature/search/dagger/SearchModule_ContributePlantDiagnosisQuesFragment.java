/*
 * Holds Dagger annotations only: its @Module names a subcomponent that injects
 * PlantDiagnosisQuesFragment. A component that includes this module can create that subcomponent
 * through its nested factory.
 */
package com.zenmetix.android.feature.search.dagger;

import com.zenmetix.android.feature.search.plantlens.PlantDiagnosisQuesFragment;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = SearchModule_ContributePlantDiagnosisQuesFragment.PlantDiagnosisQuesFragmentSubcomponent.class)
public abstract class SearchModule_ContributePlantDiagnosisQuesFragment {
    /**
     * Private, so the class is never instantiated or subclassed from outside; only its annotations
     * are read.
     */
    private SearchModule_ContributePlantDiagnosisQuesFragment() {}

    @Subcomponent
    public interface PlantDiagnosisQuesFragmentSubcomponent extends AndroidInjector<PlantDiagnosisQuesFragment> {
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
