package com.zenmetix.android.feature.search.plantlens

import com.zenmetix.android.R

/**
 * Opens the plants, bulbs and seeds category; does nothing once the fragment is detached and has
 * no context.
 */
internal class OpenPlantCategoryOnClick(
    private val fragment: PlantDiagnosisQuesFragment,
) : Function0<Unit> {
    override fun invoke() {
        val context = fragment.getContext()
        if (context != null) {
            // The view may be null; it is passed on as it is.
            val view = fragment.getView()
            PlantLensFragment.Companion.openPlantCategory(
                context,
                context.getString(R.string.shop_plants_bulbs_and_seeds),
                view,
            )
        }
    }
}
