package com.zenmetix.android.feature.search.dagger;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger implements this factory; the instance passed to create is bound into the new subcomponent
 * so the bottom sheet can be injected with its own graph.
 */
@Subcomponent.Factory
public interface SearchModule_ContributePlantErrorBottomSheetFragment$PlantErrorBottomSheetFragmentSubcomponent$Factory
extends AndroidInjector.Factory {
    @Override
    public AndroidInjector create(@BindsInstance Object instance);
}
