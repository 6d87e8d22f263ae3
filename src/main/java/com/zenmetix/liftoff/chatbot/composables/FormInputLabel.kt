package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.zenmetix.liftoff.chatbot.payload.request.ChatFormInputModel

/**
 * Shows the input's label text as given.
 */
class FormInputLabel(
    private val input: ChatFormInputModel,
) {
    @Composable
    operator fun invoke() {
        Text(text = input.label)
    }
}
