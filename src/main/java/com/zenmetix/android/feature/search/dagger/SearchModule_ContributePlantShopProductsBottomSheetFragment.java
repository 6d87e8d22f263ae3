/*
 * Holds Dagger annotations only: its @Module names a subcomponent that injects
 * PlantLensShopProductsBottomSheetFragment, the sheet the diagnosis result opens as a dialog
 * destination. The subcomponent is created through the nested factory.
 */
package com.zenmetix.android.feature.search.dagger;

import com.zenmetix.android.feature.search.plantlens.PlantLensShopProductsBottomSheetFragment;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = SearchModule_ContributePlantShopProductsBottomSheetFragment.PlantLensShopProductsBottomSheetFragmentSubcomponent.class)
public abstract class SearchModule_ContributePlantShopProductsBottomSheetFragment {
    private SearchModule_ContributePlantShopProductsBottomSheetFragment() {}

    /**
     * The subcomponent declares no modules, so everything the sheet needs must already be bound in
     * the parent component.
     */
    @Subcomponent
    public interface PlantLensShopProductsBottomSheetFragmentSubcomponent extends AndroidInjector<PlantLensShopProductsBottomSheetFragment> {
        /**
         * Dagger implements this factory; the instance passed to create is bound into the new subcomponent
         * so the shop-products bottom sheet gets its own graph.
         */
        @Subcomponent.Factory
        public interface Factory
        extends AndroidInjector.Factory {
            @Override
            public AndroidInjector create(@BindsInstance Object instance);
        }
    }
}
