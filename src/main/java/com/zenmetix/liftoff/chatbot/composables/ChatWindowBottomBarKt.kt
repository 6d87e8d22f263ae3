package com.zenmetix.liftoff.chatbot.composables

import android.content.Intent
import android.net.Uri
import android.speech.RecognizerIntent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Send
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import com.zenmetix.liftoff.chatbot.ChatBotSession
import com.zenmetix.liftoff.chatbot.R
import com.zenmetix.liftoff.chatbot.payload.request.ChatMessageSendRequest
import com.zenmetix.liftoff.chatbot.ui.theme.borderWidth
import com.zenmetix.liftoff.chatbot.ui.theme.colorBackgroundMist
import com.zenmetix.liftoff.chatbot.ui.theme.colorErrorRed
import com.zenmetix.liftoff.chatbot.ui.theme.colorIconGray
import com.zenmetix.liftoff.chatbot.ui.theme.colorPrimaryBlue
import com.zenmetix.liftoff.chatbot.ui.theme.colorShadowOverlay
import com.zenmetix.liftoff.chatbot.ui.theme.cornerRadius
import com.zenmetix.liftoff.chatbot.ui.theme.spacingLarge
import com.zenmetix.liftoff.chatbot.ui.theme.spacingMedium
import com.zenmetix.liftoff.chatbot.ui.theme.spacingSmall
import com.zenmetix.liftoff.chatui.ChatUI
import com.zenmetix.liftoff.chatui.compose.DefaultCUIComponentItem
import com.zenmetix.liftoff.chatui.compose.HTMLText
import com.zenmetix.liftoff.chatui.model.CUIComponentModel
import com.zenmetix.liftoff.chatui.model.CUIComponentType
import com.zenmetix.liftoff.chatui.model.CUIContentModel
import com.zenmetix.liftoff.chatui.model.CUIErrorContentModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@ExperimentalMaterialApi
@Composable
fun ChatWindowBottomBar(
    chatBotSession: ChatBotSession,
    chatSendRequest: (ChatMessageSendRequest) -> Unit,
    initialText: String = "",
    endChatSession: @Composable () -> Unit
) {
    // The initial text is read only on the first composition; a later change to initialText does
    // not replace what is in the field.
    val text = remember { mutableStateOf(initialText) }
    val isMessageSend = remember { mutableStateOf("") }
    val keyboardController = LocalSoftwareKeyboardController.current
    val attachmentsUpdated = remember { mutableStateOf(false) }
    // clear the input while the chat is inactive
    if (!chatBotSession.isChatActive.value) {
        // This runs on every composition, so while the chat is inactive any typed or dictated text
        // is dropped, not just hidden.
        text.value = ""
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White, RectangleShape)
            .border(BorderStroke(borderWidth, colorBackgroundMist))
            .padding(spacingMedium)
    ) {
        // Handle text writing or voice input
        val voiceSearchLauncher =
            rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { activityResult ->
                text.value =
                    activityResult.data?.getStringArrayListExtra("android.speech.extra.RESULTS")
                        ?.firstOrNull().orEmpty()
            }

        val voiceSearchIntent =
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                )
            }

        chatWindowTextField(
            value = text.value,
            onValueChange = { text.value = it },
            modifier = Modifier.fillMaxWidth(),
            enabled = chatBotSession.isChatActive.value,
            placeholder = {},
            leadingIcon = {
                MenuOptionsIconButton(chatBotSession, chatSendRequest, endChatSession)
            },
            trailingIcon = {
                // attachments added to the session are rendered and uploaded below
                if (chatBotSession.pendingAttachments.isNotEmpty()) {
                    // The upload runs outside this lambda; the flag only triggers the
                    // render-and-upload block below on the next composition.
                    attachmentsUpdated.value = true
                }
                if (text.value.isNotEmpty()) {
                    SendIconButton(chatBotSession) {
                        keyboardController?.hide()
                        // Sending is deferred to a state change; the render and the request happen
                        // in the composable body below, because ChatUI.Render must run inside
                        // composition.
                        isMessageSend.value = text.value
                    }
                } else {
                    VoiceSearchIconButton(chatBotSession) {
                        voiceSearchLauncher.launch(voiceSearchIntent)
                    }
                }
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
            keyboardActions = KeyboardActions(onSend = {
                keyboardController?.hide()
                isMessageSend.value = text.value
            }),
            shape = RoundedCornerShape(cornerRadius),
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = colorShadowOverlay,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            ),
            chatBotSession = chatBotSession
        )
    }

    if (attachmentsUpdated.value) {
        // render attachment CUI
        for (attachment in chatBotSession.attachments) {
            val attachmentModel =
                createAttachmentComponent(chatBotSession, attachment)
            ChatUI.AddComponentToChatWindow(attachmentModel)
            // track the chat UI component shown for each attachment [attachment -> attachmentCUI.id]
            chatBotSession.attachmentComponentIds[attachment] =
                attachmentModel.componentId
        }
        // upload attachments pending in the session
        val context = LocalContext.current
        for (attachment in chatBotSession.pendingAttachments) {
            // upload attachment to conversation
            chatBotSession.uploadAttachment(context = context, attachment)
        }
        // Pending uploads are cleared after they have been started, and the flag is reset, so each
        // attachment is uploaded once however often this recomposes.
        chatBotSession.pendingAttachments.clear()
        attachmentsUpdated.value = false
    }

    // send the submitted message
    if (isMessageSend.value.isNotEmpty()) {

        // One timestamp serves as both the rendered component id and the request id, so a later
        // delivery or error report for this request can be matched to the bubble on screen.
        val time = System.currentTimeMillis()
        val userCUI =
            createCUIUserContentModel(
                chatBotSession,
                time,
                isMessageSend.value,
                chatSendRequest
            )

        // render CUI
        ChatUI.AddComponentToChatWindow(userCUI)

        // send request
        chatSendRequest(ChatMessageSendRequest(time, isMessageSend.value))
        // reset, the field too
        isMessageSend.value = ""
        text.value = ""
    }
}

@Composable
fun createAttachmentComponent(
    chatBotSession: ChatBotSession,
    attachment: Uri
): CUIComponentModel {
    // Retry state lives with this component model, so the error footer and the error content share
    // one flag: the footer sets it and the resend handler clears it once delivery is confirmed.
    val isRetrying = remember { mutableStateOf(false) }

    val attachmentContent: @Composable () -> Unit = {
        CreateCUIUserContent(attachment.lastPathSegment.orEmpty())
    }

    // tapping retry starts the retry until the upload is confirmed
    val footerErrorComponent: @Composable () -> Unit = {
        CreateCUIErrorFooter(isRetrying.value) {
            // The footer ignores taps while a retry is already running, so this only moves the
            // state from idle to retrying.
            isRetrying.value = true
        }
    }

    val errorAttachmentContent: @Composable () -> Unit = {
        CreateCUIErrorAttachmentContent(
            chatBotSession,
            attachment,
            isRetrying.value
        )
        if (isRetrying.value) {
            ResendMessageHandler(chatBotSession, attachment) {
                isRetrying.value = false
            }
        }
    }

    val errorContentModel =
        CUIErrorContentModel(
            errorContent = { errorAttachmentContent() }, // error attachment content
            errorHeader = {},
            errorFooter = footerErrorComponent
        )

    val attachmentContentModel =
        CUIContentModel(
            footer = { CreateCUIUserFooter() },
            content = { attachmentContent() },
            errorCUIContentModel = errorContentModel
        )

    // Attachments render on the sender side, like the user's own text messages.
    return CUIComponentModel(
        componentType = CUIComponentType.SENDER,
        cuiContentModel = attachmentContentModel
    )
}

@Composable
fun CreateCUIUserContent(messageTitle: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = spacingLarge, top = spacingMedium, end = spacingMedium)
    ) {
        DefaultCUIComponentItem(
            text = messageTitle,
            modifier = Modifier.align(Alignment.CenterEnd),
            backgroundColor = colorPrimaryBlue,
            textColor = Color.White
        )
    }
}

@Composable
fun CreateCUIUserFooter(messageId: Long = System.currentTimeMillis(), isRead: Boolean = false) {
    Box(
        modifier = Modifier.fillMaxWidth().padding(top = spacingSmall, end = spacingMedium)
    ) {
        // The trailing space separates "Read" from the receipt-time text appended after it.
        val message = if (isRead) "Read " else ""
        // messageId is a millisecond timestamp, so it doubles as the send time; e.g. 0 formats as
        // the epoch hour in the device time zone, such as "12:00 AM" under UTC. Locale.US keeps
        // the AM/PM marker in English.
        val formattedDate = SimpleDateFormat("hh:mm a", Locale.US).format(Date(messageId))
        HTMLText(
            source = message + stringResource(R.string.receipt_time, formattedDate),
            modifier = Modifier.align(Alignment.CenterEnd)
        )
    }
}

@Composable
fun CreateRetryComponent(isRetry: Boolean) {
    // Idle shows the static error icon; retrying swaps it for the spinning sync icon.
    if (!isRetry) {
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_cui_error_icon),
            contentDescription = "",
            tint = colorIconGray,
        )
    } else {
        val infiniteTransition = rememberInfiniteTransition()
        // Turns through 0 to 360 degrees every 2000 ms with linear easing, so the sync icon spins
        // at a steady 180 degrees per second while a retry is running.
        val angle: Float by infiniteTransition.animateFloat(
            initialValue = 0F,
            targetValue = 360F,
            animationSpec = infiniteRepeatable(
                animation = tween(2000, easing = LinearEasing)
            )
        )
        val icon = ImageVector.vectorResource(id = R.drawable.ic_sync_progress)
        Icon(
            imageVector = icon,
            contentDescription = "",
            modifier =
            Modifier.graphicsLayer {
                rotationZ = angle
            },
            tint = colorIconGray
        )
    }
}

@Composable
fun CreateCUIErrorAttachmentContent(
    chatBotSession: ChatBotSession,
    attachmentUri: Uri,
    hasRetryError: Boolean
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.align(Alignment.CenterEnd),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            DefaultCUIComponentItem(
                text = attachmentUri.lastPathSegment.orEmpty(),
                backgroundColor = colorPrimaryBlue,
                textColor = Color.White
            )
            Spacer(modifier = Modifier.width(spacingSmall))
            CreateRetryComponent(hasRetryError)
        }
    }
}

@Composable
fun CreateCUIErrorFooter(hasError: Boolean, resend: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth().padding(top = spacingSmall, end = spacingMedium)
    ) {
        val annotatedLinkString: AnnotatedString =
            buildAnnotatedString {
                val retryTitle = stringResource(R.string.retry_title)
                val styleRed = SpanStyle(color = colorErrorRed)
                // The whole "cannot be delivered" prefix stays red; the retry link style is pushed
                // on top of it.
                pushStyle(styleRed)
                append(stringResource(id = R.string.cui_cannot_delivered))
                // While a retry is running the link turns red, and the click handler below ignores
                // it.
                val textColor = if (!hasError) colorPrimaryBlue else colorErrorRed
                val styleLink = SpanStyle(
                    color = textColor,
                    fontWeight = FontWeight.Bold
                )
                pushStyle(styleLink)
                // mark the retry text so a click on it can be recognized
                pushStringAnnotation(
                    tag = "RETRY",
                    annotation = "ANNOTATION"
                )
                append(retryTitle)
                // Only the annotation is popped; both span styles stay open until the builder
                // ends, which is all they need to cover.
                pop()
            }
        ClickableText(
            text = annotatedLinkString,
            modifier = Modifier.align(Alignment.CenterEnd),
            onClick = { offset ->
                annotatedLinkString.getStringAnnotations(tag = "RETRY", start = offset, end = offset)
                    .firstOrNull()?.let {
                        if (!hasError) {
                            resend.invoke()
                        }
                    }
            }
        )
    }
}

@Composable
fun CreateCUIErrorMessageContent(message: String, hasRetryError: Boolean) {
    Box(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.align(Alignment.CenterEnd),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            DefaultCUIComponentItem(
                text = message,
                backgroundColor = colorPrimaryBlue,
                textColor = Color.White
            )
            Spacer(modifier = Modifier.width(spacingSmall))
            CreateRetryComponent(hasRetryError)
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MenuOptionsIconButton(
    chatBotSession: ChatBotSession,
    onSelected: (ChatMessageSendRequest) -> Unit,
    endChatSession: @Composable () -> Unit
) {
    // rememberSaveable keeps the menu open across configuration changes such as rotation.
    val showChatOptionsMenu = rememberSaveable { mutableStateOf(false) }
    // Turning off minimum touch-target enforcement keeps the icon at its natural size inside the
    // text field instead of being padded out to 48dp.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        // The same button opens and closes the menu; the menu's dismiss callback also closes it.
        IconButton(onClick = { showChatOptionsMenu.value = !showChatOptionsMenu.value }) {
            Icon(imageVector = Icons.Default.MoreVert, contentDescription = "")
        }
    }

    if (showChatOptionsMenu.value) {
        ChatContextMenuOptions(
            chatBotSession,
            onSelected,
            { showChatOptionsMenu.value = false },
            endChatSession
        )
    }
}

@Composable
fun ResendMessageHandler(
    chatBotSession: ChatBotSession,
    messageId: Long,
    messageTitle: String,
    onSelected: (ChatMessageSendRequest) -> Unit,
    updateError: () -> Unit
) {
    // Starts true so the resend request fires once on the first composition of a retry; flipping
    // it to false keeps recompositions from sending the same message again.
    val isCallValid = remember { mutableStateOf(true) }
    if (isCallValid.value) {
        onSelected(ChatMessageSendRequest(messageId, messageTitle))
        isCallValid.value = false
    }

    // A match in the delivered ids clears the error entry and calls updateError, which the caller
    // uses to end the retry state and stop the spinner.
    for (deliveredMessageId in chatBotSession.deliveredMessageIds) {
        // a delivered message no longer has an error
        if (deliveredMessageId == messageId) {
            chatBotSession.errorMessageIds.remove(messageId)
            updateError.invoke()
        }
    }
}

@Composable
fun ResendMessageHandler(
    chatBotSession: ChatBotSession,
    attachmentUri: Uri,
    updateError: () -> Unit
) {
    val isCallValid = remember { mutableStateOf(true) }
    if (isCallValid.value) {
        chatBotSession.uploadAttachment(LocalContext.current, attachmentUri)
        isCallValid.value = false
    }

    for (deliveredAttachment in chatBotSession.deliveredAttachments) {
        // a delivered attachment no longer has an error
        if (deliveredAttachment == attachmentUri) {
            chatBotSession.errorAttachments.remove(attachmentUri)
            updateError.invoke()
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SendIconButton(
    chatBotSession: ChatBotSession,
    sendMessage: () -> Unit
) {
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        // Disabled while the chat is inactive, matching the disabled text field.
        IconButton(onClick = sendMessage, enabled = chatBotSession.isChatActive.value) {
            Icon(imageVector = Icons.Default.Send, contentDescription = "", tint = colorPrimaryBlue)
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun VoiceSearchIconButton(
    chatBotSession: ChatBotSession,
    openVoiceInput: () -> Unit
) {
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        IconButton(onClick = openVoiceInput, enabled = chatBotSession.isChatActive.value) {
            Icon(imageVector = Icons.Default.Mic, contentDescription = "", tint = colorIconGray)
        }
    }
}

@Composable
fun createCUIUserContentModel(
    chatBotSession: ChatBotSession,
    messageId: Long,
    messageTitle: String,
    chatMessageSendRequest: (ChatMessageSendRequest) -> Unit,
    isRead: Boolean = false
): CUIComponentModel {
    // Shared by the error content and the error footer: the footer sets it to start a resend and
    // the handler clears it once the message id shows up as delivered.
    val isRetrying = remember { mutableStateOf(false) }

    val footer: @Composable () -> Unit = {
        CreateCUIUserFooter(messageId, isRead)
    }

    val content: @Composable () -> Unit = {
        CreateCUIUserContent(messageTitle)
    }

    // resend the message while a retry is running
    val errorMessageContent: @Composable () -> Unit = {
        CreateCUIErrorMessageContent(messageTitle, isRetrying.value)
        if (isRetrying.value) {
            ResendMessageHandler(chatBotSession, messageId, messageTitle, chatMessageSendRequest) {
                isRetrying.value = false
            }
        }
    }

    val footerErrorComponent: @Composable () -> Unit = {
        CreateCUIErrorFooter(isRetrying.value) {
            isRetrying.value = true
        }
    }

    val errorContentModel =
        CUIErrorContentModel(
            errorContent = { errorMessageContent() },
            errorHeader = {},
            errorFooter = footerErrorComponent
        )

    val userContentModel =
        CUIContentModel(
            footer = footer,
            content = { content() },
            errorCUIContentModel = errorContentModel
        )

    // The message timestamp is used as the component id so delivery and error tracking by message
    // id reach this component.
    return CUIComponentModel(
        componentId = messageId,
        componentType = CUIComponentType.SENDER,
        cuiContentModel = userContentModel
    )
}

/** The chat's input field: a text field that the server can switch off (chatInputDisable). */
@Composable
fun chatWindowTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    placeholder: @Composable () -> Unit,
    leadingIcon: @Composable () -> Unit,
    trailingIcon: @Composable () -> Unit,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    shape: Shape,
    colors: TextFieldColors,
    chatBotSession: ChatBotSession
) = TextField(
    value = value, onValueChange = onValueChange, modifier = modifier, enabled = enabled && !chatBotSession.isChatInputDisabled.value,
    placeholder = placeholder, leadingIcon = leadingIcon, trailingIcon = trailingIcon, keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions, shape = shape, colors = colors
)
