package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.zenmetix.liftoff.chatbot.ChatBotSession
import com.zenmetix.liftoff.chatbot.payload.request.ChatMessageSendRequest

// Shows the user content and, while editing, the editor that closes itself on dismiss.
internal fun userContentEditorSlot(
    session: ChatBotSession,
    timestamp: Long,
    text: String,
    onSend: (ChatMessageSendRequest) -> Unit,
    isEditing: MutableState<Boolean>
): @Composable (MutableState<Boolean>) -> Unit = {
    UserContentBody(text, isEditing.value)
    if (isEditing.value) {
        // Keyed on the state object so the dismiss lambda is rebuilt only if a different state is
        // passed; it only closes editing and never sends.
        UserContentEditor(session, timestamp, text, onSend, remember(isEditing) { { isEditing.value = false } })
    }
}
