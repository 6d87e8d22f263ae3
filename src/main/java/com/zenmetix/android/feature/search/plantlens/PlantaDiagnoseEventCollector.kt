package com.zenmetix.android.feature.search.plantlens

import kotlinx.coroutines.CoroutineScope

internal class PlantaDiagnoseEventCollector(private val fragment: PlantLensFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends until the flow completes or the calling coroutine is cancelled; the scope
        // argument is not used.
        fragment.plantaDiagnoseViewModel.events.collect(PlantaDiagnoseEventHandler(fragment))
    }
}
