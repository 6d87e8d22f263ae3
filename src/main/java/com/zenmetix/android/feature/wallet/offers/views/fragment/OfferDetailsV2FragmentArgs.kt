package com.zenmetix.android.feature.wallet.offers.views.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zenmetix.android.aux_wallet.data.uimodel.offers.OfferUIModel
import com.zenmetix.android.core.analytics.model.PageTaxonomy
import java.io.Serializable

/**
 * Navigation arguments for the V2 offer details screen; both values are required and neither may
 * be null.
 */
data class OfferDetailsV2FragmentArgs(
    val pageTaxonomy: PageTaxonomy,
    val offerDetailsUiModel: OfferUIModel
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("pageTaxonomy", pageTaxonomy)
        putParcelable("offerDetailsUiModel", offerDetailsUiModel)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OfferDetailsV2FragmentArgs {
            // The class loader must be set before any read, or custom Parcelable values cannot be
            // unparcelled from a restored bundle.
            bundle.classLoader = OfferDetailsV2FragmentArgs::class.java.classLoader
            val __pageTaxonomy : PageTaxonomy?
            if (bundle.containsKey("pageTaxonomy")) {
                // This type check fails at runtime rather than compile time, so a PageTaxonomy
                // that stops being Parcelable or Serializable throws here on every read.
                if (Parcelable::class.java.isAssignableFrom(PageTaxonomy::class.java) ||
                        Serializable::class.java.isAssignableFrom(PageTaxonomy::class.java)) {
                    __pageTaxonomy = bundle.get("pageTaxonomy") as PageTaxonomy?
                } else {
                    throw UnsupportedOperationException(PageTaxonomy::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key, so
                // callers cannot opt out of either argument.
                if (__pageTaxonomy == null) {
                    throw IllegalArgumentException("Argument \"pageTaxonomy\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pageTaxonomy\" is missing and does not have an android:defaultValue")
            }
            val __offerDetailsUiModel : OfferUIModel?
            if (bundle.containsKey("offerDetailsUiModel")) {
                // Same runtime type guard as for pageTaxonomy, applied to OfferUIModel.
                if (Parcelable::class.java.isAssignableFrom(OfferUIModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(OfferUIModel::class.java)) {
                    __offerDetailsUiModel = bundle.get("offerDetailsUiModel") as OfferUIModel?
                } else {
                    throw UnsupportedOperationException(OfferUIModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__offerDetailsUiModel == null) {
                    throw IllegalArgumentException("Argument \"offerDetailsUiModel\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"offerDetailsUiModel\" is missing and does not have an android:defaultValue")
            }
            // Reached only when both values were found and non-null, so the non-null constructor
            // is satisfied.
            return OfferDetailsV2FragmentArgs(__pageTaxonomy, __offerDetailsUiModel)
        }
    }
}
