/*
 * Holds Dagger annotations only: its @Module names a subcomponent whose factory takes one
 * instance, binds it and returns an AndroidInjector. Any component that includes the module can
 * create this subcomponent.
 */
package com.zenmetix.android.feature.search.dagger;

import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = SearchModule_ContributePlantLensBottomSheetFragment.PlantLensBottomSheetFragmentSubcomponent.class)
public abstract class SearchModule_ContributePlantLensBottomSheetFragment {
    /**
     * Private, so no instance or outside subclass can be made; Dagger reads the class only for its
     * annotations.
     */
    private SearchModule_ContributePlantLensBottomSheetFragment() {}

    @Subcomponent
    public interface PlantLensBottomSheetFragmentSubcomponent extends AndroidInjector {
        /**
         * Dagger implements this factory; the instance passed to create is bound into the new subcomponent
         * so the bottom sheet can be injected with its own graph.
         */
        @Subcomponent.Factory
        public interface Factory
        extends AndroidInjector.Factory {
            @Override
            public AndroidInjector create(@BindsInstance Object instance);
        }
    }
}
