package com.zenmetix.android.feature.inspiration.sys.views.composables

import com.zenmetix.android.feature.inspiration.sys.model.DYSAlertDialog

internal class DYSCommonComposableKtDYSAlertDialog31(
    val dialog: DYSAlertDialog
) : () -> Unit {
    override fun invoke() {
        // Invoked on positive click; does nothing when the dialog has no positive handler.
        dialog.onPositiveButtonClick?.invoke()
    }
}
