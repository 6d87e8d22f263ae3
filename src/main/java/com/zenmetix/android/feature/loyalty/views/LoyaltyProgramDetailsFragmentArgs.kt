package com.zenmetix.android.feature.loyalty.views

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments for the program details dialog; a missing "tabItemIndex" falls back to 0, the first
 * tab.
 */
data class LoyaltyProgramDetailsFragmentArgs(
    val tabItemIndex: Int = 0
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoyaltyProgramDetailsFragmentArgs {
            // Bundle reads rely on this module's class loader being set first.
            bundle.classLoader = LoyaltyProgramDetailsFragmentArgs::class.java.classLoader
            val __tabItemIndex : Int
            if (bundle.containsKey("tabItemIndex")) {
                __tabItemIndex = bundle.getInt("tabItemIndex")
            } else {
                __tabItemIndex = 0
            }
            return LoyaltyProgramDetailsFragmentArgs(__tabItemIndex)
        }
    }
}
