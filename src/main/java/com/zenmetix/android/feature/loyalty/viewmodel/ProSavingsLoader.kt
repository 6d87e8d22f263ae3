package com.zenmetix.android.feature.loyalty.viewmodel

import com.zenmetix.android.aux_loyalty.remote.repository.LoyaltyRepositoryInterface

/**
 * Loads only the pro-savings component of the loyalty data.
 */

suspend fun loadProSavings(viewModel: LoyaltyDashboardViewModel) {
    // Requests only the pro-savings component rather than the default set.
    viewModel.getLoyaltyCompanionData(LoyaltyRepositoryInterface.LoyaltyComponent.PRO_SAVINGS)
}
