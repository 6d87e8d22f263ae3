package com.zenmetix.android.feature.wallet.offers.views.compose.common

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Shows an icon over centered text. A null contentDescription makes the icon decorative, so screen
 * readers skip it and read only the text.
 */
@Composable
fun WalletEmptyStateComposable(
    @DrawableRes iconRes: Int,
    @StringRes textRes: Int,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    size: Dp = BPSize.emptyStateIconSize,
    contentDescription: String? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Padding comes after size, so the bottom gap sits inside the size box: the icon shrinks
        // to leave the gap rather than pushing the text down.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = contentDescription,
            modifier = Modifier
                .size(size)
                .padding(bottom = BPSize.emptyStateSpacing),
            tint = BPColor.Labels.iconTint
        )
        // TextAlign.Center matters only once the text wraps past one line; the column already
        // centers it horizontally.
        Text(
            text = stringResource(id = textRes),
            style = textStyle,
            textAlign = TextAlign.Center
        )
    }
}
