package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.zenmetix.liftoff.chatbot.payload.request.ChatFormInputModel

/**
 * Done action: hides the keyboard, drops focus, then validates like the focus handler.
 */
class FormInputOnDone(
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val input: ChatFormInputModel,
    private val answers: SnapshotStateMap<String, String>,
    private val valueState: MutableState<String>,
    private val errorFlag: MutableState<Boolean>,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        keyboardController?.hide()
        // Clearing focus can also fire the focus handler, so the same checks run twice with the
        // same result.
        focusManager.clearFocus()
        val regex = Regex(input.validation)
        if (regex.matches(valueState.value)) {
            answers[input.id] = valueState.value
        } else if (valueState.value.isNotEmpty()) {
            errorFlag.value = true
            answers.remove(input.id)
        }
    }
}
