package com.zenmetix.liftoff.chatbot.composables

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import com.zenmetix.liftoff.chatbot.ChatBot
import com.zenmetix.liftoff.chatbot.ChatBotSession
import com.zenmetix.liftoff.chatbot.R
import com.zenmetix.liftoff.chatbot.model.ui.ContextMenuItem
import com.zenmetix.liftoff.chatbot.payload.request.ChatFormButtonModel
import com.zenmetix.liftoff.chatbot.payload.request.ChatFormInputModel
import com.zenmetix.liftoff.chatbot.payload.request.ChatFormListModel
import com.zenmetix.liftoff.chatbot.payload.request.ChatFormModel
import com.zenmetix.liftoff.chatbot.payload.request.ChatMessageSendRequest
import com.zenmetix.liftoff.chatbot.payload.request.ExtendedAttribute
import com.zenmetix.liftoff.chatbot.payload.request.UIData
import com.zenmetix.liftoff.chatbot.payload.response.ChatBotUIModel
import com.zenmetix.liftoff.chatbot.ui.theme.captionStyle
import com.zenmetix.liftoff.chatbot.ui.theme.colorDividerGray
import com.zenmetix.liftoff.chatbot.ui.theme.colorSurfaceLight
import com.zenmetix.liftoff.chatbot.ui.theme.iconSize
import com.zenmetix.liftoff.chatbot.ui.theme.startPadding
import com.zenmetix.liftoff.chatbot.util.ChatUtils
import com.zenmetix.liftoff.chatbot.util.FileUtils
import com.zenmetix.liftoff.chatui.ChatUI
import com.zenmetix.liftoff.chatui.model.CUIComponentType
import com.zenmetix.liftoff.chatui.model.CUIErrorSnackBarModel

@Composable
internal fun ChatContextMenuOptions(
    chatBotSession : ChatBotSession,
    chatMessageSendRequest: (ChatMessageSendRequest) -> Unit,
    onDismissContextMenu: () -> Unit,
    endChatSession: @Composable () -> Unit
) {

    // The flag is saveable so the menu stays open across configuration changes. It starts true
    // because callers compose this only when the menu should be shown.
    var expanded by rememberSaveable { mutableStateOf(true) }

    // The caller is notified before the local flag drops, so hiding the menu and clearing the
    // caller's own state happen together.
    val dismiss : () -> Unit = {
        onDismissContextMenu()
        expanded = false
    }

    DropdownMenu(
        expanded = expanded,
        onDismissRequest = dismiss,
        modifier = Modifier
            .background(colorSurfaceLight, shape = RectangleShape)
    ) {

        val contextMenuOptions = mutableListOf<ContextMenuItem>()

        // Upload items are offered only while reconnecting. The first item picks images using the
        // default type, and the second picks application files.
        if (ChatUtils.isReconnecting) {
            contextMenuOptions += provideFileUploadContextMenu(
                chatBotSession,
                onDismissContextMenu = dismiss
            )

            // Each call owns its own remembered state, so the image and file pickers track their
            // pending selections independently.
            contextMenuOptions += provideFileUploadContextMenu(
                chatBotSession,
                mimeType = "application/*",
                onDismissContextMenu = dismiss
            )
        }


        if (chatBotSession.chatVariant == "variant") {

            val customIntentTitle = stringResource(R.string.cb_start_custom_intent)
            val label = stringResource(R.string.cb_start_custom_intent_label)

            // Each tap sends a new request keyed by the current time, with the custom intent title
            // carried as a TEXT attribute.
            contextMenuOptions += ContextMenuItem(
                id = 9,
                iconDrawable = R.drawable.ic_menu,
                titleResourceId = R.string.cb_start_custom_intent_label,
                onClick = {

                    val requestModel = ChatMessageSendRequest(
                        messageId = System.currentTimeMillis(),
                        title = label,
                        uiData = UIData(
                            command = customIntentTitle,
                            extendedAttributes = listOf(ExtendedAttribute(customIntentTitle, "TEXT")),
                            value = label, data = null
                        )
                    )
                    chatMessageSendRequest.invoke(requestModel)
                    dismiss.invoke()
                }
            )
        }

        // Email transcript is hidden while a survey continues, after a disconnect, or while
        // reconnecting.
        if (ChatUtils.chatStatus.equals("TEXT_SESSION_CONTINUE_SURVEY").not() &&
            ChatUtils.chatStatus.equals("TEXT_SESSION_DISCONNECT").not() &&
            ChatUtils.isReconnecting.not()
        ) {

            var addEmailClicked by remember { mutableStateOf(false) }

            // The form is built during composition rather than inside onClick because the click
            // handler only flips this flag. Clearing the flag afterwards means the receiver form
            // is pushed exactly once per click.
            if (addEmailClicked) {
                val listItems = listOf(
                    ChatFormModel(
                        null,
                        formInputs = listOf(
                            ChatFormInputModel(
                                "email",
                                "e-mail",
                                "Please add valid e-mail here...",
                                true,
                                type = "text",
                                validation = "^[\\w-\\.]+@([\\w-]+\\.)+[\\w-]{2,4}\$"
                            )
                        ),
                        formButtons = listOf(
                            ChatFormButtonModel(
                                "filled email form",
                                "send_transcript_button",
                                "Send Transcript",
                                null
                            )
                        ),
                        emptyList()
                    )
                )

                val newChatUiModel = listOf(
                    ChatBotUIModel(
                        messageId = System.currentTimeMillis(),
                        null,
                        chatComponent = ChatFormListModel(listItems),
                        0L,
                        "",
                        messageType = CUIComponentType.RECEIVER.name,
                        true,
                        false,
                        null,
                        false,
                        null,
                        false,
                        false,
                        null,
                        false,
                        false
                    ),
                )
                // The form is pushed as a receiver-side component carrying a single input with the
                // regex below, so the transcript request is made through the chat stream.
                chatBotSession.componentState.value =
                    ChatBotSession.ComponentType.Receiver(newChatUiModel)
                dismiss.invoke()
                addEmailClicked = false
            }

            contextMenuOptions.add(
                ContextMenuItem(
                    id = 2,
                    iconDrawable = R.drawable.ic_email,
                    titleResourceId = R.string.cb_email_transcript,
                    onClick = {
                        addEmailClicked = true
                    }
                )
            )

        }

        var soundClicked by remember { mutableStateOf(false) }

        // The toggle happens on the recomposition after the click. The id, icon and title below
        // are then read from the new value, so the item shows the action the next tap will take.
        if (soundClicked) {
            ChatUI.soundEnabled = ChatUI.soundEnabled.not()
            soundClicked = false
        }

        contextMenuOptions.add(
            ContextMenuItem(
                id = if (ChatUI.soundEnabled) 3 else 4,
                iconDrawable = if (ChatUI.soundEnabled) R.drawable.ic_volume_on else R.drawable.ic_volume_off,
                titleResourceId = if (ChatUI.soundEnabled) R.string.cb_sound_off else R.string.cb_sound_on,
                onClick = {
                    soundClicked = true
                }
            )
        )

        var hapticClicked by remember { mutableStateOf(false) }

        // This is the same deferred toggle as the sound item. Here the icon and title describe the
        // current haptic state rather than the next action.
        if (hapticClicked) {
            ChatUI.hapticEnabled = ChatUI.hapticEnabled.not()
            hapticClicked = false
        }

        contextMenuOptions.add(
            ContextMenuItem(
                id = if (ChatUI.hapticEnabled) 5 else 6,
                iconDrawable = if (ChatUI.hapticEnabled) R.drawable.ic_volume_on else R.drawable.ic_no_haptic,
                titleResourceId = if (ChatUI.hapticEnabled) R.string.cb_haptic_on else R.string.cb_haptic_off,
                onClick = {
                    hapticClicked = true
                }
            )
        )

        // These flags survive recreation, so a confirmed end-chat or survey action still completes
        // after a configuration change.
        var showEndChatDialog by rememberSaveable { mutableStateOf(false) }
        var endChatClicked by rememberSaveable { mutableStateOf(false) }
        var onBeginSurveyClick by rememberSaveable { mutableStateOf(false) }

        if (showEndChatDialog) {
            ShowEndChatDialog(onEndChatConfirmed = {
                    ChatUtils.chatStatus = "TEXT_SESSION_DISCONNECT"
                    endChatClicked = true
                },
                onEndChatCanceled = { showEndChatDialog = false },
                onBeginSurveyStart = {
                    ChatUtils.chatStatus = "TEXT_SESSION_DISCONNECT"
                    onBeginSurveyClick = true
                })
        }

        // The order matters: the chat is closed first, then the disconnect intent is sent, then
        // the user's "close chat" bubble is echoed, and only then is the host's end-session
        // content composed.
        if (endChatClicked) {
            ChatBot.closeChat()

            val requestModel = ChatMessageSendRequest(
                messageId = System.currentTimeMillis(),
                title = "close chat",
                requestType = "TEXT_SESSION_DISCONNECT"
            )

            chatMessageSendRequest.invoke(requestModel)

            ChatUI.AddComponentToChatWindow(
                createCUIUserContentModel(
                    chatBotSession = chatBotSession,
                    messageId = requestModel.messageId,
                    messageTitle = requestModel.title,
                    chatMessageSendRequest = chatMessageSendRequest
                )
            )
            endChatSession.invoke()
            // All three flags are reset so these steps run once, even though the flags are
            // saveable and survive recreation.
            showEndChatDialog = false
            endChatClicked = false
            dismiss.invoke()
        }

        if (onBeginSurveyClick) {
            val requestModel = ChatMessageSendRequest(
                messageId = System.currentTimeMillis(),
                title = "Begin Survey",
                requestType = "TEXT_SESSION_INITIATE_SURVEY"
            )

            // Unlike ending the chat, the user bubble is shown before the survey intent is sent.
            ChatUI.AddComponentToChatWindow(
                createCUIUserContentModel(
                    chatBotSession = chatBotSession,
                    messageId = requestModel.messageId,
                    messageTitle = requestModel.title,
                    chatMessageSendRequest = chatMessageSendRequest
                )
            )
            chatMessageSendRequest.invoke(requestModel)

            onBeginSurveyClick = false
            dismiss.invoke()
        }
        contextMenuOptions.add(
            ContextMenuItem(
                id = 8,
                iconDrawable = R.drawable.ic_close,
                titleResourceId = R.string.cb_end_text_options,
                onClick = {
                    if (!ChatUtils.isSessionActive) {
                        ChatUtils.chatStatus = "TEXT_SESSION_DISCONNECT"
                        endChatClicked = true
                    } else {
                        showEndChatDialog = true
                    }
                },
                iconTint = colorDividerGray,
                titleTint = colorDividerGray
            )
        )

        // The list is rebuilt on every recomposition, so its order here is the order the user
        // sees, with uploads first and end chat last.
        contextMenuOptions.forEach { item ->
            DropdownMenuItem(onClick = item.onClick) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = item.iconDrawable),
                    contentDescription = "",
                    modifier = Modifier.size(iconSize),
                    tint = item.iconTint
                )

                Text(
                    text = stringResource(item.titleResourceId), modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = startPadding), style = captionStyle.copy(color = item.titleTint)
                )
            }
        }
    }
}

@Composable
fun LaunchFilePickerForMimeType(
    mimeType: String = "image/*",
    onResult: (List<Uri>) -> Unit = {}
) {
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents(), onResult)

    // SideEffect runs after every successful composition, so the picker launches each time this
    // composable recomposes. Callers keep it in composition only while a flag is set and clear
    // that flag once results arrive.
    SideEffect {
        launcher.launch(mimeType)
    }
}

@Composable
internal fun provideFileUploadContextMenu(
    chatSession: ChatBotSession,
    mimeType: String = "image/*",
    onDismissContextMenu : () -> Unit
) : ContextMenuItem {

    var showConfirmMessage by remember { mutableStateOf(false) }
    var fileUploadClicked by remember { mutableStateOf(false) }
    var uriList by remember { mutableStateOf<MutableList<Uri>>(ArrayList()) }

    if (showConfirmMessage) {
        ShowAlertDialog(
            stringResource(R.string.cb_text_dialog_title_cancel_file_upload),
            stringResource(R.string.cb_text_dialog_message_cancel_file_upload),
            stringResource(R.string.cb_text_dialog_option_cancel_file_upload),
            stringResource(android.R.string.cancel).uppercase(),
            onConfirmed = {
                fileUploadClicked = true
                showConfirmMessage = false
            },
            onCanceled = {
                showConfirmMessage = false
            }
        )
    }

    if (fileUploadClicked) {

        LaunchFilePickerForMimeType(mimeType, onResult = {
            fileUploadClicked = false
            uriList = it.toMutableStateList()
        })

    }

    // Picker results land here on a later recomposition. Resetting fileUploadClicked and clearing
    // uriList below keeps the picker from relaunching and stops the same list from being processed
    // again.
    if (uriList.size > 0) {

        // Every pick replaces the whole attachment set, and the menu item asks for confirmation
        // first whenever attachments already exist.
        chatSession.attachments.clear()

        uriList.forEach { uri ->
            val file = FileUtils.getFilePath(LocalContext.current, uri)
            // When a uri cannot be resolved to a file, only that uri is skipped. The remaining
            // uris are still checked.
            if (file == null) {
                ChatUI.PostErrorSnackBar(
                    CUIErrorSnackBarModel(
                        stringResource(R.string.cb_text_attachment_error_title),
                        stringResource(R.string.cb_text_attachment_error)
                    )
                )
            } else if (file.length() >= 5242880L) {
                ChatUI.PostErrorSnackBar(
                    CUIErrorSnackBarModel(
                        stringResource(R.string.cb_text_attachment_error_title),
                        stringResource(R.string.cb_text_attachment_error_message)
                    )
                )
            } else if (mimeType == "image/*" &&
                ChatBotSession.allowedImageTypes.contains(LocalContext.current.contentResolver.getType(uri)).not()
            ) {
                ChatUI.PostErrorSnackBar(
                    CUIErrorSnackBarModel(
                        stringResource(R.string.cb_text_attachment_unsupported_error),
                        stringResource(R.string.cb_text_attachment_unsupported_error_other)
                    )
                )
            } else if (mimeType == "application/*" &&
                ChatBotSession.allowedAppTypes.contains(LocalContext.current.contentResolver.getType(uri)).not()
            ) {
                ChatUI.PostErrorSnackBar(
                    CUIErrorSnackBarModel(
                        stringResource(R.string.cb_text_attachment_unsupported_error),
                        stringResource(R.string.cb_text_attachment_unsupported_error_pdf)
                    )
                )
            } else {
                chatSession.attachments += uri
            }
        }

        // The menu is dismissed even if every file was rejected, so the snackbars remain the only
        // feedback.
        onDismissContextMenu()
        fileUploadClicked = false
        uriList.clear()
    }

    // Ids follow the type: 0 for images and 1 for any other type.
    return ContextMenuItem(
        id = if (mimeType != "image/*") 1 else 0,
        iconDrawable = if (mimeType == "image/*") R.drawable.ic_image_upload else R.drawable.ic_file_upload,
        titleResourceId = if (mimeType == "image/*") R.string.cb_image_upload else R.string.cb_file_upload,
        onClick = {
            if (chatSession.attachments.size > 0) {
                showConfirmMessage = true
            } else {
                fileUploadClicked = true
            }
        }
    )
}
