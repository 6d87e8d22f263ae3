package com.zenmetix.android.feature.loyalty.views

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController

/**
 * Starts disabled, so back presses pass through until it is enabled elsewhere.
 */
class NavigateBackOnPressCallback(private val fragment: LoyaltyDashboardFragment) :
    OnBackPressedCallback(false) {

    override fun handleOnBackPressed() {
        fragment.findNavController().navigate(LoyaltyDashboardFragmentDirections.actionLoyaltyDashboardToHome())
    }
}
