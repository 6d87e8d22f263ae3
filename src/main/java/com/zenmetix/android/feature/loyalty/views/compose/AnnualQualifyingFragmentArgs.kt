package com.zenmetix.android.feature.loyalty.views.compose

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The defaults here match the ones fromBundle uses when a key is absent.
 */
data class AnnualQualifyingFragmentArgs(
    val headerTitle: String = "Your Annual Qualifying Spend",
    val description: String = ""
) : NavArgs {

    @Suppress("UNCHECKED_CAST")
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): AnnualQualifyingFragmentArgs {
            // The class loader is set before any value is read, so bundle contents unparcel with
            // this module's classes.
            bundle.classLoader = AnnualQualifyingFragmentArgs::class.java.classLoader
            var headerTitle: String = "Your Annual Qualifying Spend"
            // A missing key keeps the default. A key that is present but holds null is rejected,
            // because the argument is non-null.
            if (bundle.containsKey("headerTitle")) {
                val value = bundle.getString("headerTitle")
                    ?: throw IllegalArgumentException("Argument \"headerTitle\" is marked as non-null but was passed a null value.")
                headerTitle = value
            }
            var description: String = ""
            // The description follows the same rule: if it is absent it becomes an empty string,
            // and if it is explicitly null it throws IllegalArgumentException.
            if (bundle.containsKey("description")) {
                val value = bundle.getString("description")
                    ?: throw IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.")
                description = value
            }
            return AnnualQualifyingFragmentArgs(headerTitle, description)
        }
    }
}
