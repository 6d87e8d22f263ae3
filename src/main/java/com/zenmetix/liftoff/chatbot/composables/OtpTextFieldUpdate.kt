package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScopeImplKt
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
) : (Composer, Int) -> Unit {
    /**
     * Recomposes the text field with the captured arguments. The low bit is forced on in the
     * changed flags so that this call is treated as a forced recomposition.
     */
    override fun invoke(composer: Composer, changed: Int) {
        OtpTextField(
            modifier, contact, isSending, codeInput, focusRequester, onSubmit, composer,
            RecomposeScopeImplKt.a(changedFlags or 1),
            defaultFlags
        )
    }
}
