package com.zenmetix.android.feature.inspiration.sys.views.composables

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import com.zenmetix.android.feature.inspiration.sys.model.DYSFooterButtonUiModel

internal class DYSCommonComposableKtDYSScreenContainer4(
    val modifier: Modifier,
    val text: String,
    val icon: ImageVector,
    val model: DYSFooterButtonUiModel,
    val onClick: () -> Unit,
    val content: @Composable (PaddingValues) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Argument order must match DYSScreenContainer: modifier, title text, icon, footer model,
        // click handler, content.
        DYSScreenContainer(
            modifier,
            text,
            icon,
            model,
            onClick,
            content
        )
    }
}
