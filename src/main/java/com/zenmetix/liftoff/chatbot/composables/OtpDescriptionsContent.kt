package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Recomposes [OtpDescriptions] with the captured arguments.
 */
internal class OtpDescriptionsContent(
    private val scope: ColumnScope,
    private val modifier: Modifier,
    private val description: String,
    private val changed: Int,
    private val defaultMask: Int
) {
    @Composable
    operator fun invoke() {
        with(scope) {
            // OtpDescriptions is a ColumnScope extension, so the captured scope is restored.
            OtpDescriptions(modifier, description)
        }
    }
}
