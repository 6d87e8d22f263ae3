package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Recomposes [OtpNewCodeButton] with the captured arguments.
 */
internal class OtpNewCodeButtonContent(
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val defaultMask: Int
) {
    @Composable
    operator fun invoke() {
        OtpNewCodeButton(modifier, onClick)
    }
}
