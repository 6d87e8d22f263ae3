package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import com.zenmetix.liftoff.chatbot.analytics.ChatEvent
import com.zenmetix.liftoff.chatbot.analytics.ChatEventHelper
import com.zenmetix.liftoff.chatbot.ui.theme.topBarIconEndPadding
import com.zenmetix.liftoff.chatui.ChatUI

internal data object MinimizeButton {
    @Composable
    operator fun invoke() {
        // The flag survives recreation through rememberSaveable, so a minimize requested just
        // before a configuration change is still handled afterwards.
        val state = rememberSaveable { MinimizeState() }
        // The click only sets the flag; the event and the window call run here on the next
        // composition, then the flag is cleared so they fire once per click.
        if (state.value) {
            ChatEventHelper.publishChatEvent(ChatEvent.ChatMinimizeEvent)
            ChatUI.MinimizeChatWindow()
            // Without this reset, every later recomposition would publish the event and minimize
            // again.
            state.value = false
        }
        val modifier = Modifier.padding(end = topBarIconEndPadding)
        IconButton(
            onClick = remember(state) { MinimizeOnClick(state = state) },
            modifier = modifier,
            content = { TopBarIcon() },
        )
    }
}
