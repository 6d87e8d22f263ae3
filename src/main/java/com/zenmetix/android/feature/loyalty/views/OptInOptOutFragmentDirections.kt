package com.zenmetix.android.feature.loyalty.views

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zenmetix.android.feature.loyalty.R

class OptInOptOutFragmentDirections private constructor() {
  /**
   * Opening the dashboard with fromEnrollScreen true lets it tell an arrival from enrollment apart
   * from other entries.
   */
  data class ActionEnrollScreenToLoyaltyDashboard(
    val fromEnrollScreen: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_enroll_screen_to_loyalty_dashboard

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("fromEnrollScreen", this.fromEnrollScreen)
        return result
      }
  }

  companion object
}
