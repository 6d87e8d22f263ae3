package com.zenmetix.android.feature.search.plantlens

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Class extracting Fragment Arguments from bundle.
 */
data class PlantLensFragmentArgs(
		val isDiagnoseFlow : Boolean  = false
) : NavArgs {
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): PlantLensFragmentArgs {
			// Uses this class's class loader on the bundle before reading values from it.
			bundle.classLoader = PlantLensFragmentArgs::class.java.classLoader
			val __isDiagnoseFlow : Boolean
			// Missing "is_diagnose_flow" key falls back to false, matching the constructor
			// default.
			if (bundle.containsKey("is_diagnose_flow")) {
				__isDiagnoseFlow = bundle.getBoolean("is_diagnose_flow")
			} else {
				__isDiagnoseFlow = false
			}
			return PlantLensFragmentArgs(__isDiagnoseFlow)
		}
	}
}
