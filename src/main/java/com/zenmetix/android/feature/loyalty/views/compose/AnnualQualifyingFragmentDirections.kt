package com.zenmetix.android.feature.loyalty.views.compose

import android.os.Bundle
import androidx.navigation.NavDirections

class AnnualQualifyingFragmentDirections private constructor() {
    data class ActionLoyaltyDashboardBottomSheetToProgramDetails(
        val tabItemIndex: Int = 0
    ) : NavDirections {
        override val actionId: Int = com.zenmetix.android.feature.loyalty.R.id.actionLoyaltyDashboardBottomSheetToProgramDetails

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The key "tabItemIndex" must match the argument name the destination reads, or it
                // falls back to its own default.
                result.putInt("tabItemIndex", this.tabItemIndex)
                return result
            }
    }

    companion object {
        fun actionLoyaltyDashboardBottomSheetToProgramDetails(tabItemIndex: Int = 0): NavDirections =
            ActionLoyaltyDashboardBottomSheetToProgramDetails(tabItemIndex)
    }
}
