package com.zenmetix.android.feature.instore.presentation.view.composables.other

import com.zenmetix.android.feature.instore.presentation.model.MarketingBannerModel

/**
 * These actions handle various user interactions on the in-store mode landing screen.
 *
 * @param onNavigateToSearch Callback to navigate to search.
 * @param onPopularAreaItemClick Callback to handle popular area item click.
 * @param onPromotionalBannerTierOneClick Callback to handle promotional banner item click.
 * @param onMarketingBannerItemClick Callback to handle marketing banner item click.
 * @param onSeeAllAreasClick Callback to handle see all areas click.
 */
class InStoreModeLandingActions(
    val onNavigateToSearch: () -> Unit,
    val onPopularAreaItemClick: (itemId: Int) -> Unit,
    val onMarketingBannerItemClick: (item: MarketingBannerModel) -> Unit,
    val onPromotionalBannerTierOneClick: (item: MarketingBannerModel) -> Unit,
    val onSeeAllAreasClick: () -> Unit
)
