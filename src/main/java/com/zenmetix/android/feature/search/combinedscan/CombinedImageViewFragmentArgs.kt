package com.zenmetix.android.feature.search.combinedscan

import android.os.Bundle
import androidx.navigation.NavArgs

class CombinedImageViewFragmentArgs(
    val fromPlantLensScreen: Boolean = false
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes keeps equality symmetric if a subclass is ever compared.
        if (other == null || this::class != other::class) return false

        other as CombinedImageViewFragmentArgs

        if (this.fromPlantLensScreen != other.fromPlantLensScreen) return false

        return true
    }

    override fun hashCode(): Int {
        // 1 when set, 0 otherwise
        var result = if (this.fromPlantLensScreen) 1 else 0
        return result
    }

    override fun toString(): String {
        return "CombinedImageViewFragmentArgs(fromPlantLensScreen=${this.fromPlantLensScreen})"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CombinedImageViewFragmentArgs {
            // Setting the class loader before reading keeps lookups consistent with this class's
            // loader.
            bundle.setClassLoader(CombinedImageViewFragmentArgs::class.java.classLoader)
            val result = CombinedImageViewFragmentArgs(
                if (bundle.containsKey("from_plant_lens_screen")) {
                    bundle.getBoolean("from_plant_lens_screen")
                } else {
                    false
                }
            )
            return result
        }
    }
}
