package com.zenmetix.android.feature.inspiration.sys.views.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class DYSCommonComposableKtDiscoverYourStyleHeader2(
    val modifier: Modifier,
    val first: Int,
    val second: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Positional order differs from the field order: first and second come before modifier.
        discoverYourStyleHeader(
            first,
            second,
            modifier
        )
    }
}
