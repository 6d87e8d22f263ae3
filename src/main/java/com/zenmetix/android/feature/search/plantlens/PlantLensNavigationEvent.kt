package com.zenmetix.android.feature.search.plantlens

/**
 * Closed set of navigation outcomes, so a when over it can list every case; only
 * NavigateToOtherMatch carries data, an imageSelection index.
 */
sealed class PlantLensNavigationEvent {
	object NavigateToTopMatchFragment : PlantLensNavigationEvent()
	object NoOmniIDMatch : PlantLensNavigationEvent()
	object Failure : PlantLensNavigationEvent()
	object NoInternetConnection : PlantLensNavigationEvent()
	object NavigateToTopMatch : PlantLensNavigationEvent()
	data class NavigateToOtherMatch(val imageSelection: Int) : PlantLensNavigationEvent()
	object NavigateToPlantLensFragment : PlantLensNavigationEvent()
	object NavigateToShopProductsFragment : PlantLensNavigationEvent()
}
