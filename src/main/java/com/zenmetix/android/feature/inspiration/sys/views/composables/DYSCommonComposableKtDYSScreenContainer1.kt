package com.zenmetix.android.feature.inspiration.sys.views.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

internal class DYSCommonComposableKtDYSScreenContainer1(
    val text: String,
    val icon: ImageVector,
    val onClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Wraps onClick in a fresh lambda, so DYSTopBar gets a different instance from the captured
        // one.
        DYSTopBar(text, icon, { onClick() })
    }
}
