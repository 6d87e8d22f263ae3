package com.zenmetix.android.feature.search.plantlens

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PlantaDiagnoseObservers(private val fragment: PlantLensFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Launched separately so state collection and event collection run concurrently;
        // collecting both in sequence would block events.
        scope.launch { fragment.plantaDiagnoseObservers() }
        scope.launch { PlantaDiagnoseEventCollector(fragment).invoke(this) }
    }
}
