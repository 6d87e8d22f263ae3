package com.zenmetix.android.feature.inspiration.sys.views.composables

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Composable lambda that forwards the captured modifier, bitmap, text and enabled flag to
 * bitmapImage on each call.
 */
internal class DYSCommonComposableKtBitmapImage2(
    val modifier: Modifier,
    val bitmap: Bitmap,
    val text: String,
    val enabled: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BitmapImage(modifier, bitmap, text, enabled)
    }
}
