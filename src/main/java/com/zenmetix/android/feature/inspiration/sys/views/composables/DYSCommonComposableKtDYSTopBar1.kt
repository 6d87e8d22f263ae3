package com.zenmetix.android.feature.inspiration.sys.views.composables

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont

internal class DYSCommonComposableKtDYSTopBar1(
    val title: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Title text styled from BPFont.titleStyle, with only the colour and alignment overridden.
        Text(
            text = title,
            style = BPFont.titleStyle.copy(color = BPColor.Constant.titleColor, textAlign = TextAlign.Center)
        )
    }
}
