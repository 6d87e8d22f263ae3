package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.Composable

internal data object ChatWindowFooterContent {
    @Composable
    operator fun invoke() {
        // Delegates the whole footer to createCUIUserFooter.
        createCUIUserFooter()
    }
}
