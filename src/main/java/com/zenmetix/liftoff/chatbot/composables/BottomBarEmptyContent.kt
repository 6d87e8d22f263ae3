package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.Composable

internal object BottomBarEmptyContent {
    @Composable
    operator fun invoke() {
    }
}
