package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.MutableState

/**
 * Closes the menu by writing false into the shared state; calling it again while the menu is
 * closed changes nothing.
 */
internal class MenuOptionsIconButtonDismiss(private val menuState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        menuState.value = false
    }
}
