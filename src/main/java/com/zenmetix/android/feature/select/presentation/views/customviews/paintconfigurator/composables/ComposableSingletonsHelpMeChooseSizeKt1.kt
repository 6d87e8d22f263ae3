package com.zenmetix.android.feature.select.presentation.views.customviews.paintconfigurator.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.zenmetix.android.core.compose.AppTheme
import com.zenmetix.android.core.compose.LowesColor
import com.zenmetix.android.feature.select.R

internal val ComposableSingletonsHelpMeChooseSizeKt1: @Composable () -> Unit = {
    val annotatedString = buildAnnotatedString {
        withStyle(
            SpanStyle(
                fontWeight = FontWeight.Bold
            )
        ) {
            // The trailing space separates the bold lead-in from the unstyled text appended after
            // it.
            append(stringResource(id = R.string.select_size_to_visualize) + " ")
        }
        // Appended outside withStyle, so this part keeps the default weight.
        append(stringResource(id = R.string.a_powered_by_box))
    }
    Text(
        text = annotatedString,
        lineHeight = AppTheme.dimens.headlineHeading,
        modifier = Modifier.background(LowesColor.boxBackground, RoundedCornerShape(AppTheme.dimens.smallRound)).fillMaxWidth(1.0f).padding(all = AppTheme.dimens.contentPadding)
    )
}
