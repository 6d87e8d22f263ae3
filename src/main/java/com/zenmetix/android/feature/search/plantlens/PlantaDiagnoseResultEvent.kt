package com.zenmetix.android.feature.search.plantlens

sealed interface PlantaDiagnoseResultEvent {
    object NoOmniIDMatch : PlantaDiagnoseResultEvent
    object NavigateToShopProductsFragment : PlantaDiagnoseResultEvent
    /**
     * The index says which other diagnosis to open, and its range is not checked here.
     */
    data class NavigateToOtherDiagnosis(val index: Int) : PlantaDiagnoseResultEvent
}
