package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Recomposes [OtpRestartFlowLink] with the captured arguments.
 */
internal class OtpRestartFlowLinkContent(
    private val scope: ColumnScope, private val onRetry: () -> Unit, private val changed: Int
) {
    @Composable
    operator fun invoke() {
        with(scope) {
            // Runs inside the captured column scope.
            OtpRestartFlowLink(onRetry)
        }
    }
}
