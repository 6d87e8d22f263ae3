/*
 * Holds Dagger annotations only: including this module in a component adds a child subcomponent,
 * created through its factory, that injects PlantErrorBottomSheetFragment.
 */
package com.zenmetix.android.feature.search.dagger;

import com.zenmetix.android.feature.search.plantlens.PlantErrorBottomSheetFragment;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = SearchModule_ContributePlantErrorBottomSheetFragment.PlantErrorBottomSheetFragmentSubcomponent.class)
public abstract class SearchModule_ContributePlantErrorBottomSheetFragment {
    private SearchModule_ContributePlantErrorBottomSheetFragment() {}

    /**
     * With no modules of its own, the subcomponent sees only its parent's bindings and the bound
     * sheet, so everything the sheet needs must already be bound above it.
     */
    @Subcomponent
    public interface PlantErrorBottomSheetFragmentSubcomponent extends AndroidInjector<PlantErrorBottomSheetFragment> {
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
