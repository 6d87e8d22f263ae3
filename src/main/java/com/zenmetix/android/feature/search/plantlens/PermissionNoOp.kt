package com.zenmetix.android.feature.search.plantlens

/**
 * Callback that does nothing, for permission outcomes that need no action.
 */
internal object PermissionNoOp : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
