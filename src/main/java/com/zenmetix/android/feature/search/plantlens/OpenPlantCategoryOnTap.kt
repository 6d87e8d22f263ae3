package com.zenmetix.android.feature.search.plantlens

import com.zenmetix.android.R

/**
 * Opens the same category as OpenPlantCategoryOnClick; does nothing without a context.
 */
internal class OpenPlantCategoryOnTap(
    private val fragment: PlantDiagnosisQuesFragment,
) : Function0<Unit> {
    override fun invoke() {
        val context = fragment.getContext()
        if (context != null) {
            // The view may be null and is passed on unchanged.
            val view = fragment.getView()
            PlantLensFragment.Companion.openPlantCategory(
                context,
                context.getString(R.string.shop_plants_bulbs_and_seeds),
                view,
            )
        }
    }
}
