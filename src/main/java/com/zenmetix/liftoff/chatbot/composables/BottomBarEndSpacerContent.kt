package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.Composable

internal data object BottomBarEndSpacerContent {
    @Composable
    operator fun invoke() {
    }
}
