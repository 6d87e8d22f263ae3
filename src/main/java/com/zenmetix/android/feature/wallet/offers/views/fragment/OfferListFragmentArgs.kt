package com.zenmetix.android.feature.wallet.offers.views.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zenmetix.android.core.analytics.model.PageTaxonomy
import java.io.Serializable

/**
 * Navigation arguments for the offer list screen; pageTaxonomy is required and must not be null.
 */
data class OfferListFragmentArgs(
    val pageTaxonomy: PageTaxonomy
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OfferListFragmentArgs {
            // The class loader must be set first so PageTaxonomy can be unparcelled from a
            // restored bundle.
            bundle.classLoader = OfferListFragmentArgs::class.java.classLoader
            val __pageTaxonomy : PageTaxonomy?
            if (bundle.containsKey("pageTaxonomy")) {
                // The type is checked at runtime, so this throws on every read if PageTaxonomy is
                // neither Parcelable nor Serializable.
                if (Parcelable::class.java.isAssignableFrom(PageTaxonomy::class.java) ||
                        Serializable::class.java.isAssignableFrom(PageTaxonomy::class.java)) {
                    __pageTaxonomy = bundle.get("pageTaxonomy") as PageTaxonomy?
                } else {
                    throw UnsupportedOperationException(PageTaxonomy::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A stored null is rejected in the same way as a missing key.
                if (__pageTaxonomy == null) {
                    throw IllegalArgumentException("Argument \"pageTaxonomy\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pageTaxonomy\" is missing and does not have an android:defaultValue")
            }
            return OfferListFragmentArgs(__pageTaxonomy)
        }
    }
}
