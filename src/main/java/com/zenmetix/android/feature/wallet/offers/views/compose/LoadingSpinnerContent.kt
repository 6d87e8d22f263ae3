package com.zenmetix.android.feature.wallet.offers.views.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Composable lambda that draws LoadingSpinner at a fixed size and modifier.
 */
private class LoadingSpinnerContent(
    val modifier: Modifier,
    val size: Dp,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LoadingSpinner(
            size = size,
            modifier = modifier,
        )
    }
}
