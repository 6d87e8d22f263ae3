package com.zenmetix.android.feature.search.plantlens

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zenmetix.android.feature.search.R

/**
 * Not instantiable; each navigation action is a NavDirections type below.
 */
class PlantLensFragmentDirections private constructor() {
	data class NavigateToCombinedImageView(
			val fromPlantLensScreen : Boolean
	) : NavDirections {
		override val actionId: Int = R.id.navigate_to_combined_image_view

		/**
		 * Builds a fresh Bundle on each read, holding only the "from_plant_lens_screen" flag.
		 */
		override val arguments: Bundle
			get() {
				val result = Bundle()
                result.putBoolean("from_plant_lens_screen", this.fromPlantLensScreen)
                return result
            }
	}

	companion object
}
