package com.zenmetix.liftoff.chatbot.composables

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.zenmetix.liftoff.chatbot.ChatBotSession

// Shows the attachment together with its actions; the actions' callback is remembered per state.
internal fun attachmentBodySlot(
    session: ChatBotSession,
    uri: Uri,
    isExpanded: MutableState<Boolean>
): @Composable (MutableState<Boolean>) -> Unit = {
    AttachmentContent(session, uri, isExpanded.value)
    AttachmentActions(session, uri, remember(isExpanded) { { isExpanded.value = false } })
}
