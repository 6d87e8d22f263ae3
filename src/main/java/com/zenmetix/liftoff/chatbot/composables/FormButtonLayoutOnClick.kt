package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.MutableState
import com.zenmetix.liftoff.chatbot.payload.request.ChatFormButtonModel

/**
 * Click handler for a form button; a deeplink button only sets the icon flag and never calls
 * onSubmit.
 */
class FormButtonLayoutOnClick(
    private val button: ChatFormButtonModel,
    private val iconFlag: MutableState<Boolean>,
    private val keepOpen: Boolean,
    private val onSubmit: (Pair<String, String>) -> Unit,
    private val loadingFlag: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (button.deeplink != null) {
            iconFlag.value = true
        } else {
            val pair = button.value to button.command
            // Without keepOpen the loading flag is cleared before the value and command pair is
            // submitted.
            if (!keepOpen) {
                loadingFlag.value = false
            }
            onSubmit(pair)
        }
    }
}
