package com.zenmetix.android.feature.search.plantlens

internal object CloseAnalysisDialogAction: Function0<Unit>  {
    /**
     * No-op: closing the analysis dialog triggers no action.
     */
    override fun invoke() {
    }
}
