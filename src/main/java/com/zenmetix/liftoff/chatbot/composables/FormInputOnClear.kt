package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.zenmetix.liftoff.chatbot.payload.request.ChatFormInputModel

/**
 * Clearing empties the text and drops the stored answer, unlike an empty edit, which keeps it.
 */
class FormInputOnClear(
    private val answers: SnapshotStateMap<String, String>,
    private val input: ChatFormInputModel,
    private val valueState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        valueState.value = ""
        answers.remove(input.id)
    }
}
