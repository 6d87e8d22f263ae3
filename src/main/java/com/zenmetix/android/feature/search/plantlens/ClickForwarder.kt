package com.zenmetix.android.feature.search.plantlens

/**
 * Wraps onClick so it can be passed as its own Function0 instance.
 */
internal class ClickForwarder(
    private val onClick: Function0<Unit>,
) : Function0<Unit> {
    override fun invoke() {
        onClick()
    }
}
