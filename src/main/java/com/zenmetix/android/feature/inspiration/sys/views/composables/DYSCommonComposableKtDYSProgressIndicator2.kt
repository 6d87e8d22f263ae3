package com.zenmetix.android.feature.inspiration.sys.views.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Composable slot that draws progressIndicator with the captured modifier.
 */
internal class DYSCommonComposableKtDYSProgressIndicator2(
    val modifier: Modifier
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DYSProgressIndicator(modifier)
    }
}
