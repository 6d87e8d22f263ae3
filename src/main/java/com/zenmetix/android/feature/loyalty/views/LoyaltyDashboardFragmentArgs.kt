package com.zenmetix.android.feature.loyalty.views

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments for the loyalty dashboard; a bundle without "fromEnrollScreen" yields false, matching
 * the constructor default.
 */
data class LoyaltyDashboardFragmentArgs(
    val fromEnrollScreen: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoyaltyDashboardFragmentArgs {
            // Set the class loader before any read so bundle values unmarshal with this module's
            // classes.
            bundle.classLoader = LoyaltyDashboardFragmentArgs::class.java.classLoader
            val __fromEnrollScreen : Boolean
            if (bundle.containsKey("fromEnrollScreen")) {
                __fromEnrollScreen = bundle.getBoolean("fromEnrollScreen")
            } else {
                __fromEnrollScreen = false
            }
            return LoyaltyDashboardFragmentArgs(__fromEnrollScreen)
        }
    }
}
