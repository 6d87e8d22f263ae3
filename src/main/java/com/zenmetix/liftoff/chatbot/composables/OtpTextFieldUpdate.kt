package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.zenmetix.liftoff.chatbot.payload.request.ChatMessageSendRequest

internal class OtpTextFieldUpdate(
    private val modifier: Modifier,
    private val contact: String,
    private val isSending: MutableState<Boolean>,
    private val codeInput: MutableState<String>,
    private val focusRequester: FocusRequester,
    private val onSubmit: (ChatMessageSendRequest) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : @Composable () -> Unit {
    /**
     * Composes the text field again with the captured arguments; the Compose compiler passes the
     * changed and default flags itself, so changedFlags and defaultFlags are not passed on.
     */
    @Composable
    override fun invoke() {
        OtpTextField(modifier, contact, isSending, codeInput, focusRequester, onSubmit)
    }
}
