package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.Composable

internal data object BottomBarSpacerContent {
    @Composable
    operator fun invoke() {
    }
}
