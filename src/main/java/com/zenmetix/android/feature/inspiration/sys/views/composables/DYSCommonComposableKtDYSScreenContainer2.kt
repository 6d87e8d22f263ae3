package com.zenmetix.android.feature.inspiration.sys.views.composables

import androidx.compose.runtime.Composable
import com.zenmetix.android.feature.inspiration.sys.model.DYSFooterButtonUiModel

/**
 * Footer slot for the screen container, rendering the captured model with footerButton.
 */
internal class DYSCommonComposableKtDYSScreenContainer2(
    val model: DYSFooterButtonUiModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DYSFooterButton(model)
    }
}
