package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Shows the label text with default styling.
 */
@Composable
internal fun SurveyTextComponentLabel(text: String) {
    Text(text = text)
}
