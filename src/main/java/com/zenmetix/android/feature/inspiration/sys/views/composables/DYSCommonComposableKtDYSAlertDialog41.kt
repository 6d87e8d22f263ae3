package com.zenmetix.android.feature.inspiration.sys.views.composables

import com.zenmetix.android.feature.inspiration.sys.model.DYSAlertDialog

internal class DYSCommonComposableKtDYSAlertDialog41(
    val dialog: DYSAlertDialog
) : () -> Unit {
    override fun invoke() {
        // Invoked on negative click; does nothing when the dialog has no negative handler.
        dialog.onNegativeButtonClick?.invoke()
    }
}
