package com.zenmetix.android.feature.select.presentation.views.customviews.paintconfigurator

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
 * Holds a shared composable lambda under a nested object so callers can reuse one instance instead
 * of building it each time.
 */
@Suppress("ktlint")
object ComposableSingletons {

    object HelpMeChooseSheenComposableKt {
        /**
         * Centered bold white title; white text relies on whatever sits behind it, since this Box
         * sets no background.
         */
        val helpMeChooseSheenLambda: @Composable () -> Unit = {
            Box(modifier = Modifier) {
                Text(text = stringResource(id = R.string.help_me_choose_sheen), modifier = Modifier.align(Alignment.Center).padding(horizontal = AppTheme.dimens.dimen_2), color = Color.White, fontSize = AppTheme.dimens.dimen_3, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, lineHeight = AppTheme.dimens.textLineHeight)
            }
        }
    }
}
