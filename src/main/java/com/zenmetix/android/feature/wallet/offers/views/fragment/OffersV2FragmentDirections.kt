package com.zenmetix.android.feature.wallet.offers.views.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenmetix.android.aux_wallet.data.uimodel.offers.OfferUIModel
import com.zenmetix.android.core.analytics.model.PageTaxonomy
import com.zenmetix.android.feature.wallet.R
import java.io.Serializable

/**
 * Navigation directions from OffersV2Fragment; the private constructor leaves the nested action
 * classes as the only use.
 */
class OffersV2FragmentDirections private constructor() {
  data class ActionOffersV2FragmentToOfferDetailsV2Fragment(
    public val pageTaxonomy: PageTaxonomy,
    public val offerDetailsUiModel: OfferUIModel,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_offersV2Fragment_to_offerDetailsV2Fragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The type check runs on the declared class, so the branch taken is fixed per type; the
        // cast then only fails if that type changes.
        if (Parcelable::class.java.isAssignableFrom(PageTaxonomy::class.java)) {
          result.putParcelable("pageTaxonomy", this.pageTaxonomy as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PageTaxonomy::class.java)) {
          result.putSerializable("pageTaxonomy", this.pageTaxonomy as Serializable)
        } else {
          // Reached only if PageTaxonomy is neither Parcelable nor Serializable, so building
          // arguments fails at navigation time rather than silently dropping the value.
          throw UnsupportedOperationException(PageTaxonomy::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(OfferUIModel::class.java)) {
          // The key "offerDetailsUiModel" must match the argument name the destination reads, or
          // it arrives missing.
          result.putParcelable("offerDetailsUiModel", this.offerDetailsUiModel as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OfferUIModel::class.java)) {
          result.putSerializable("offerDetailsUiModel", this.offerDetailsUiModel as Serializable)
        } else {
          throw UnsupportedOperationException(OfferUIModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionOffersV2FragmentToOfferDetailsV2Fragment(pageTaxonomy: PageTaxonomy, offerDetailsUiModel: OfferUIModel):
        NavDirections = ActionOffersV2FragmentToOfferDetailsV2Fragment(pageTaxonomy, offerDetailsUiModel)
  }
}
