package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.zenmetix.liftoff.chatbot.ui.theme.DimensFontMedium

/**
 * Row content for the submit button, showing the given text or the default label.
 */
class SubmitFeedbackButtonText(
    private val text: String?,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // The receiver scope is unused; the label sits in its own Row with fixed arrangement and
        // alignment.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                // Falls back to the default button label resource when no text is given
                text = this@SubmitFeedbackButtonText.text ?: stringResource(2132023239),
                fontSize = DimensFontMedium,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}
