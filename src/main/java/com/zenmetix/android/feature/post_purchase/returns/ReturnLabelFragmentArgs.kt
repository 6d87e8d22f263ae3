package com.zenmetix.android.feature.post_purchase.returns

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zenmetix.android.feature.post_purchase.returns.model.ReturnConfirmationDetails
import com.zenmetix.android.feature.post_purchase.returns.model.ShipLabel
import java.io.Serializable

/**
 * Typed arguments for the return label screen, rebuilt from the Bundle written by
 * ConfirmationFragmentDirections.
 */
public data class ReturnLabelFragmentArgs(
  public val shipLabel: ShipLabel,
  public val returnDetail: ReturnConfirmationDetails
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ReturnLabelFragmentArgs {
      // Sets the class loader before any get(), so the custom Parcelable or Serializable types can
      // be rebuilt from the Bundle.
      bundle.setClassLoader(ReturnLabelFragmentArgs::class.java.getClassLoader())
      val __shipLabel : ShipLabel?
      if (bundle.containsKey("shipLabel")) {
        if (Parcelable::class.java.isAssignableFrom(ShipLabel::class.java) ||
            Serializable::class.java.isAssignableFrom(ShipLabel::class.java)) {
          // A value of the wrong type under this key fails the cast with ClassCastException rather
          // than IllegalArgumentException.
          __shipLabel = bundle.get("shipLabel") as ShipLabel?
        } else {
          throw UnsupportedOperationException(ShipLabel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present with a null value is rejected too, because the constructor takes
        // only non-null values.
        if (__shipLabel == null) {
          throw IllegalArgumentException("Argument \"shipLabel\" is marked as non-null but was passed a null value.")
        }
      } else {
        // There is no default value, so a Bundle without this key always throws instead of
        // building partial args.
        throw IllegalArgumentException("Required argument \"shipLabel\" is missing and does not have an android:defaultValue")
      }
      val __returnDetail : ReturnConfirmationDetails?
      if (bundle.containsKey("returnDetail")) {
        if (Parcelable::class.java.isAssignableFrom(ReturnConfirmationDetails::class.java) ||
            Serializable::class.java.isAssignableFrom(ReturnConfirmationDetails::class.java)) {
          __returnDetail = bundle.get("returnDetail") as ReturnConfirmationDetails?
        } else {
          throw UnsupportedOperationException(ReturnConfirmationDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__returnDetail == null) {
          throw IllegalArgumentException("Argument \"returnDetail\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"returnDetail\" is missing and does not have an android:defaultValue")
      }
      // This line is reached only when both values are present and non-null.
      return ReturnLabelFragmentArgs(__shipLabel, __returnDetail)
    }
  }
}
