package com.zenmetix.android.feature.inspiration.sys.views.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

internal class DYSCommonComposableKtDYSTopBar3(
    val title: String,
    val icon: ImageVector,
    val onClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Forwards the captured title, icon and click handler unchanged to DYSTopBar.
        DYSTopBar(title, icon, onClick)
    }
}
