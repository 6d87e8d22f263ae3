package com.zenmetix.android.feature.search.plantlens

/**
 * Camera Dialog actions.
 */
internal object DismissCameraDialogAction : Function0<Unit> {
    /**
     * Dismissing the dialog deliberately does nothing, so no permission event is sent.
     */
    override fun invoke() {
    }
}
