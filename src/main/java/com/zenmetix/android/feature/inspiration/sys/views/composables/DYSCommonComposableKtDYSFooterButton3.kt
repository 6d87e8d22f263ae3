package com.zenmetix.android.feature.inspiration.sys.views.composables

import androidx.compose.runtime.Composable
import com.zenmetix.android.feature.inspiration.sys.model.DYSFooterButtonUiModel

/**
 * Composable slot that renders the captured footer button model through footerButton.
 */
internal class DYSCommonComposableKtDYSFooterButton3(
    val model: DYSFooterButtonUiModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DYSFooterButton(model)
    }
}
