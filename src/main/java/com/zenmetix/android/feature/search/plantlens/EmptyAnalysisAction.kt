package com.zenmetix.android.feature.search.plantlens

internal object EmptyAnalysisAction : Function0<Unit> {
    /**
     * No-op: dismissing the analysis dialog has no side effect.
     */
    override fun invoke() {
    }
}
