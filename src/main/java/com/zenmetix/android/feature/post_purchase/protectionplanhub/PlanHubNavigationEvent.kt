package com.zenmetix.android.feature.post_purchase.protectionplanhub

/**
 * Sealed, so a when over navigation events covers every case.
 */
sealed class PlanHubNavigationEvent {

    object NavigateToPlanHubFilterBottomSheet : PlanHubNavigationEvent()

}
