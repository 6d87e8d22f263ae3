package com.zenmetix.android.feature.loyalty.viewmodel

/**
 * Loads the loyalty user data, using the default component selection.
 */

suspend fun loadLoyaltyUserData(viewModel: LoyaltyDashboardViewModel) {
    // No component is passed, so the call uses its default selection.
    viewModel.getLoyaltyCompanionData()
}
