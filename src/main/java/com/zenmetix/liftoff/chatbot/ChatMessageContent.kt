/*
 * Small composables that make up one chat message: a caption naming the sender, a red caption for
 * a message that failed to deliver, and two bodies. The bodies differ only in whether a Component
 * is passed on. Each builds its content from the model and the ChatBotUI, then invokes the result
 * with the caller's Boolean MutableState, so the caller owns that state.
 */
package com.zenmetix.liftoff.chatbot

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zenmetix.componenthub.Component
import com.zenmetix.liftoff.chatbot.payload.response.ChatBotUIModel
import com.zenmetix.liftoff.chatbot.ui.theme.captionStyle
import com.zenmetix.liftoff.chatbot.ui.theme.colorErrorRed
import com.zenmetix.liftoff.chatbot.ui.theme.paddingStart

/** Header over a bot or agent message: who is writing (the agent once one has joined, else the assistant). */
@Composable
internal fun ChatMessageHeader(model: ChatBotUIModel) {
    // A null agentName falls back to the chat_title string; the error caption below gets no such
    // start padding.
    Text(text = model.agentName ?: stringResource(R.string.chat_title), style = captionStyle, modifier = Modifier.padding(start = paddingStart))
}

/** What a message that could not be delivered shows under its bubble. */
@Composable
internal fun ChatMessageError() {
    Text(text = stringResource(R.string.cui_cannot_delivered), style = captionStyle, color = colorErrorRed)
}

/** Body of a message that carries no component. */
@Composable
internal fun ChatMessageBody(model: ChatBotUIModel, ui: ChatBotUI, state: MutableState<Boolean>) =
    CreateCuiNonComponentContent(model, ui)(state)

/** Body of a message that carries a server-driven component. */
@Composable
internal fun ChatComponentBody(model: ChatBotUIModel, component: Component, ui: ChatBotUI, state: MutableState<Boolean>) =
    ChatBotUIComponentContent(model, component, ui)(state)
