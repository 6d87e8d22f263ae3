package com.zenmetix.android.feature.inspiration.sys.views.composables

/**
 * Stateless no-op callback, so one shared object suffices and nothing runs.
 */
internal object DYSCommonComposableKtDYSAlertDialog2 : () -> Unit {
    override fun invoke() {
    }
}
