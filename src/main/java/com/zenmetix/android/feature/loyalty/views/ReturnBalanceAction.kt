package com.zenmetix.android.feature.loyalty.views

import com.zenmetix.android.feature.loyalty.R
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController

internal class ReturnBalanceAction(
    private val view: ComposeView,
    private val fragment: LoyaltyDashboardFragment
) : () -> Unit {
    /**
     * Unlike the other actions, records no click-through; both strings are resolved from the
     * fragment at tap time.
     */
    override fun invoke() {
        view.findNavController().navigate(
            LoyaltyDashboardFragmentDirections.actionNavToQualifyingSpend(
                headerTitle = fragment.getString(R.string.return_balance),
                description = fragment.getString(R.string.return_balance_description)
            )
        )
    }

}
