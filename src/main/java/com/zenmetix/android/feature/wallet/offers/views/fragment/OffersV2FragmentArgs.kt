package com.zenmetix.android.feature.wallet.offers.views.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zenmetix.android.core.analytics.model.PageTaxonomy
import java.io.Serializable

data class OffersV2FragmentArgs(
    val pageTaxonomy: PageTaxonomy
): NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type implementing both is always written
        // as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(PageTaxonomy::class.java)) {
            result.putParcelable("pageTaxonomy", this.pageTaxonomy as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PageTaxonomy::class.java)) {
            result.putSerializable("pageTaxonomy", this.pageTaxonomy as Serializable)
        } else {
            throw UnsupportedOperationException(PageTaxonomy::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OffersV2FragmentArgs {
            // The class loader must be set before reading, or unparcelling pageTaxonomy can fail
            // to find the class.
            bundle.setClassLoader(OffersV2FragmentArgs::class.java.classLoader)
            val __pageTaxonomy : PageTaxonomy
            if (bundle.containsKey("pageTaxonomy")) {
                if (Parcelable::class.java.isAssignableFrom(PageTaxonomy::class.java) ||
                        Serializable::class.java.isAssignableFrom(PageTaxonomy::class.java)) {
                    // A key that is present but holds null is rejected, because pageTaxonomy is
                    // non-null.
                    __pageTaxonomy = bundle.get("pageTaxonomy") as PageTaxonomy? ?:
                            throw IllegalArgumentException("Argument \"pageTaxonomy\" is marked as non-null but was passed a null value.")
                } else {
                    throw
                        UnsupportedOperationException(PageTaxonomy::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // There is no default value, so a missing key always throws instead of producing
                // args.
                throw IllegalArgumentException("Required argument \"pageTaxonomy\" is missing and does not have an android:defaultValue")
            }
            return OffersV2FragmentArgs(__pageTaxonomy)
        }
    }
}
