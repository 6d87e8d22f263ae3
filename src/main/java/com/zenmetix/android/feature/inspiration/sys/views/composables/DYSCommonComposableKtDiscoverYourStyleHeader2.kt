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
        // Named, since DiscoverYourStyleHeader takes the modifier first.
        DiscoverYourStyleHeader(
            superTitleRes = first,
            titleRes = second,
            modifier = modifier
        )
    }
}
