package com.zenmetix.android.feature.select.presentation.views.customviews.paintconfigurator.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.zenmetix.android.core.compose.AppTheme
import com.zenmetix.android.feature.select.R

/**
 * Same centered white bold prompt as the brand chooser, so it needs a dark background from the
 * caller.
 */
internal val ComposableSingletonsHelpMeChooseLocationKt1: @Composable () -> Unit = {
    Box(modifier = Modifier) {
        Text(
            text = stringResource(id = R.string.welcome_screen_prompt),
            modifier = Modifier.align(Alignment.Center).padding(horizontal = AppTheme.dimens.sizeRegular),
            color = Color.White,
            fontSize = AppTheme.dimens.bodyDefault,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = AppTheme.dimens.headlineHeading
        )
    }
}
