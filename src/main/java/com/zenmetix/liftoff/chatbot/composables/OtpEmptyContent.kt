package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.Composable

internal data object OtpEmptyContent {
    @Composable
    operator fun invoke() {
    }
}
