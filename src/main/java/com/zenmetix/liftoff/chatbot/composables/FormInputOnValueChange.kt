package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.zenmetix.liftoff.chatbot.payload.request.ChatFormInputModel

/**
 * Updates the text on each keystroke and keeps answers in step, without setting the error flag.
 */
class FormInputOnValueChange(
    private val input: ChatFormInputModel,
    private val answers: SnapshotStateMap<String, String>,
    private val valueState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        valueState.value = value
        val regex = Regex(input.validation)
        if (regex.matches(valueState.value)) {
            answers[input.id] = valueState.value
        } else {
            answers.remove(input.id)
        }
    }
}
