package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zenmetix.liftoff.chatbot.ChatBot
import com.zenmetix.liftoff.chatbot.ChatBotSession
import com.zenmetix.liftoff.chatbot.R
import com.zenmetix.liftoff.chatbot.payload.request.ChatMessageSendRequest
import com.zenmetix.liftoff.chatbot.ui.theme.horizontalPadding
import com.zenmetix.liftoff.chatbot.ui.theme.titleLargeStyle
import com.zenmetix.liftoff.chatbot.ui.theme.verticalPadding
import com.zenmetix.liftoff.chatbot.util.ChatUtils
import com.zenmetix.liftoff.chatui.ChatUI

/**
 * This @Composable function is used to build a custom top app bar for the chat UI.
 * It takes in a ChatBotSession and callback functions as parameters.
 *
 * The top app bar consists of a Text element that displays the title, a Spacer element that
 * adds space between the Text element and the icons, and the action buttons, one of which
 * ends the chat session.
 *
 * When a session is active, the end chat button displays a dialog box that asks the user if they
 * are sure they want to end the chat session; otherwise the session is ended directly.
 * @param chatBotSession The session of the chatbot
 * @param chatMessageSendRequest Invoked with each request that has to be sent
 * @param onEndChatSession Invokes when chat session is ended
 */
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
fun ChatUITopAppBar(
    chatBotSession: ChatBotSession,
    chatMessageSendRequest: (ChatMessageSendRequest) -> Unit,
    onEndChatSession: @Composable () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = horizontalPadding,
                end = horizontalPadding,
                top = verticalPadding
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the session type "variant" gets chat_title; every other value, including an empty
        // one, falls back to ask_me_everything_title.
        Text(
            text = stringResource(
                id = if (chatBotSession.sessionType == "variant") {
                    R.string.chat_title
                } else {
                    R.string.ask_me_everything_title
                }
            ),
            modifier = Modifier.align(Alignment.CenterVertically),
            style = titleLargeStyle
        )
        // The filled weight pushes the action icons to the end of the row.
        Spacer(modifier = Modifier.weight(1f, true))

        // Turning off minimum touch-target enforcement lets the icon buttons stay at their icon
        // size instead of being padded to the touch-target minimum.
        CompositionLocalProvider(
            LocalMinimumTouchTargetEnforcement provides false
        ) {
            MinimizeButton() // hides the sheet; its floating button opens it again (this button's click handler was empty)
        }

        CompositionLocalProvider(
            LocalMinimumTouchTargetEnforcement provides false
        ) {
            // rememberSaveable keeps these flags across configuration changes, so an open dialog
            // or a pending action survives rotation.
            var showEndChatDialog by rememberSaveable {
                mutableStateOf(false)
            }
            var endChatSession by rememberSaveable {
                mutableStateOf(false)
            }

            var onBeginSurveyClick by rememberSaveable {
                mutableStateOf(false)
            }

            // The dialog only sets flags; the actual end-chat and survey work happens in the
            // branches below on the next recomposition.
            if (showEndChatDialog) {
                ShowEndChatDialog(
                    onEndChatConfirmed = { endChatSession = true },
                    onEndChatCanceled = { showEndChatDialog = false },
                    onBeginSurveyStart = { onBeginSurveyClick = true }
                )
            }
            // The flag is consumed within the same composition: every step runs once and then both
            // flags are cleared, so a later recomposition does not repeat the disconnect request.
            if (endChatSession) {
                ChatBot.closeChat()
                // The current time in milliseconds serves as the message id, and the same id is
                // passed to the user bubble shown below so both refer to one message.
                val request = ChatMessageSendRequest(
                    messageId = System.currentTimeMillis(),
                    title = "close chat",
                    requestType = "TEXT_SESSION_DISCONNECT"
                )
                chatMessageSendRequest(request)

                // Overwrites the session token with the disconnect marker after the request has
                // been handed to chatMessageSendRequest, so that request is built before the token
                // changes.
                ChatUtils.sessionToken = "TEXT_SESSION_DISCONNECT"
                ChatUI.AddComponentToChatWindow(
                    createCUIUserContentModel(
                        messageId = request.messageId,
                        messageTitle = request.title,
                        chatBotSession = chatBotSession,
                        chatMessageSendRequest = chatMessageSendRequest
                    )
                )

                // onEndChatSession is a composable lambda, so it is invoked only during this
                // composition pass, not from a click handler.
                onEndChatSession()
                showEndChatDialog = false
                endChatSession = false
            }

            // Unlike the end-chat branch, the user bubble is shown before the survey request is
            // sent; the flag is reset afterwards so the request is sent once per click.
            if (onBeginSurveyClick) {
                val request = ChatMessageSendRequest(
                    messageId = System.currentTimeMillis(),
                    title = "Begin Survey",
                    requestType = "TEXT_SESSION_INITIATE_SURVEY"
                )
                ChatUI.AddComponentToChatWindow(
                    createCUIUserContentModel(
                        messageId = request.messageId,
                        messageTitle = request.title,
                        chatBotSession = chatBotSession,
                        chatMessageSendRequest = chatMessageSendRequest
                    )
                )
                chatMessageSendRequest(request)
                onBeginSurveyClick = false
            }
            IconButton(
                onClick = {
                    // Without an active session there is no need to show the End chat dialog; just close it
                    if (ChatUtils.isSessionActive) {
                        // With an active session the user must confirm in the dialog; otherwise
                        // the session ends at once.
                        showEndChatDialog = true
                    } else {
                        endChatSession = true
                    }
                }
            ) {
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
        }
    }
}
