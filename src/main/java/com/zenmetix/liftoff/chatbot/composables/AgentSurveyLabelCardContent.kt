package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.runtime.Composable

/**
 * Wraps AgentSurveyLabelCard as a reusable composable lambda bound to one title and description.
 */
class AgentSurveyLabelCardContent(
    private val title: String,
    private val description: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AgentSurveyLabelCard(title, description)
    }
}
