package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/**
 * Binds all SubmitFeedbackButton arguments so the button can be passed as a plain composable
 * lambda.
 */
class SubmitFeedbackButtonContent(
    private val modifier: Modifier,
    private val text: String?,
    private val isExpanded: MutableState<Boolean>,
    private val onSubmit: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SubmitFeedbackButton(modifier, text, isExpanded, onSubmit)
    }
}
