package com.zenmetix.android.feature.search.plantlens

/**
 * Suspends while the loading observer runs, so callers should launch it in its own coroutine.
 */
internal suspend fun PlantLensFragment.plantaDiagnoseObservers() {
    loadingAnimationForImageUpload()
}
