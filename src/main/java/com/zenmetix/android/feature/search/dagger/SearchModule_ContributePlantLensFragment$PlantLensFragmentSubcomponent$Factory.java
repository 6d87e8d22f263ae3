package com.zenmetix.android.feature.search.dagger;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger implements this factory; the instance passed to create is bound into the new subcomponent
 * for the fragment's own graph.
 */
@Subcomponent.Factory
public interface SearchModule_ContributePlantLensFragment$PlantLensFragmentSubcomponent$Factory
extends AndroidInjector.Factory {
    @Override
    public AndroidInjector create(@BindsInstance Object instance);
}
