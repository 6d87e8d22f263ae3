package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.zenmetix.liftoff.chatbot.payload.request.ChatFormInputModel

/**
 * Validates a field when it loses focus and hides the keyboard; gaining focus only clears the
 * error.
 */
class FormInputOnFocusChanged(
    private val keyboardController: SoftwareKeyboardController?,
    private val input: ChatFormInputModel,
    private val answers: SnapshotStateMap<String, String>,
    private val errorFlag: MutableState<Boolean>,
    private val valueState: MutableState<String>,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused) {
            errorFlag.value = false
        } else {
            keyboardController?.hide()
            // input.validation is compiled on every call, so an invalid pattern throws here.
            val regex = Regex(input.validation)
            if (regex.matches(valueState.value)) {
                answers[input.id] = valueState.value
            } else if (valueState.value.isNotEmpty()) {
                errorFlag.value = true
                answers.remove(input.id)
            }
        }
    }
}
