package com.zenmetix.android.feature.inspiration.sys.views.composables

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/**
 * Adapter that passes the scaffold's padding values straight through to the captured content.
 */
internal class DYSCommonComposableKtDYSScreenContainer3(
    val content: @Composable (PaddingValues) -> Unit
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        content(paddingValues)
    }
}
