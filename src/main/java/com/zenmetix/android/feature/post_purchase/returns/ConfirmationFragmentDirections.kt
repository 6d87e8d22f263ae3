package com.zenmetix.android.feature.post_purchase.returns

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenmetix.android.R
import com.zenmetix.android.feature.post_purchase.returns.model.ReturnConfirmationDetails
import com.zenmetix.android.feature.post_purchase.returns.model.ShipLabel
import java.io.Serializable

/**
 * Holds the navigation actions that leave the confirmation screen; the private constructor means
 * it is never instantiated and only its nested types are used.
 */
class ConfirmationFragmentDirections private constructor() {
  public data class ActionConfirmationFragmentToReturnLabelFragment(
    public val shipLabel: ShipLabel,
    public val returnDetail: ReturnConfirmationDetails
  ) : NavDirections {
    /**
     * Must match the action id in the navigation graph, or navigate() fails to find the
     * destination.
     */
    public override val actionId: Int = R.id.action_confirmationFragment_to_returnLabelFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type check runs on the class, not the instance, so one type always takes the same
        // branch; Parcelable is tried before Serializable.
        if (Parcelable::class.java.isAssignableFrom(ShipLabel::class.java)) {
          // The keys "shipLabel" and "returnDetail" must match the names
          // ReturnLabelFragmentArgs.fromBundle reads.
          result.putParcelable("shipLabel", this.shipLabel as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShipLabel::class.java)) {
          result.putSerializable("shipLabel", this.shipLabel as Serializable)
        } else {
          throw UnsupportedOperationException(ShipLabel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(ReturnConfirmationDetails::class.java)) {
          result.putParcelable("returnDetail", this.returnDetail as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReturnConfirmationDetails::class.java)) {
          result.putSerializable("returnDetail", this.returnDetail as Serializable)
        } else {
          throw UnsupportedOperationException(ReturnConfirmationDetails::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object
}
