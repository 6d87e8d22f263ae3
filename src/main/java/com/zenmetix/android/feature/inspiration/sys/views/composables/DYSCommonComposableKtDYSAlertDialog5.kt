package com.zenmetix.android.feature.inspiration.sys.views.composables

import androidx.compose.runtime.Composable
import com.zenmetix.android.feature.inspiration.sys.model.DYSAlertDialog

/**
 * Composable content lambda that renders the captured dialog through showAlertDialog.
 */
internal class DYSCommonComposableKtDYSAlertDialog5(
    val dialog: DYSAlertDialog
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DYSAlertDialog(dialog)
    }
}
