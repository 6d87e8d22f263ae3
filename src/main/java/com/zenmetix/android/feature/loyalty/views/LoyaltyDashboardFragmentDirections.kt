package com.zenmetix.android.feature.loyalty.views

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenmetix.android.aux_account.data.uimodel.SelectUsersUIModel
import com.zenmetix.android.feature.loyalty.R
import java.io.Serializable

class LoyaltyDashboardFragmentDirections private constructor() {
  /**
   * Index 1 opens the second tab, and only when that tab exists; any other value stays on the
   * first.
   */
  data class ActionLoyaltyDashboardToProgramDetails(
    val tabItemIndex: Int = 0
  ) : NavDirections {
    override val actionId: Int = R.id.action_loyalty_dashboard_to_program_details

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("tabItemIndex", this.tabItemIndex)
        return result
      }
  }

  /**
   * Carries the recipient selection; the model must be Parcelable or Serializable to fit in a
   * Bundle.
   */
  data class ActionLoyaltyDashboardToSelectRecipient(
    val selectUsers: SelectUsersUIModel
  ) : NavDirections {
    override val actionId: Int = R.id.action_loyalty_dashboard_to_selectRecipient

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked first, so a model implementing both is stored as a parcelable.
        if (Parcelable::class.java.isAssignableFrom(SelectUsersUIModel::class.java)) {
          result.putParcelable("selectUsers", this.selectUsers as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SelectUsersUIModel::class.java)) {
          result.putSerializable("selectUsers", this.selectUsers as Serializable)
        } else {
          // Thrown when arguments are read, not when the action is built, if the model supports
          // neither interface.
          throw UnsupportedOperationException(SelectUsersUIModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Both strings are always written, so the destination receives the defaults when the caller
   * passes none.
   */
  data class ActionNavToQualifyingSpend(
    val headerTitle: String = "Your Annual Qualifying Spend",
    val description: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_navToQualifyingSpend

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("headerTitle", this.headerTitle)
        result.putString("description", this.description)
        return result
      }
  }

  companion object {
    fun actionLoyaltyDashboardToProgramDetails(tabItemIndex: Int = 0): NavDirections =
        ActionLoyaltyDashboardToProgramDetails(tabItemIndex)

    fun actionLoyaltyDashboardToSelectRecipient(selectUsers: SelectUsersUIModel): NavDirections =
        ActionLoyaltyDashboardToSelectRecipient(selectUsers)

    fun actionNavToQualifyingSpend(headerTitle: String = "Your Annual Qualifying Spend", description: String = ""): NavDirections =
        ActionNavToQualifyingSpend(headerTitle, description)

    fun actionLoyaltyDashboardToHome(): NavDirections = ActionOnlyNavDirections(R.id.action_loyalty_dashboard_to_home)
  }
}
