package com.zenmetix.liftoff.chatbot

import androidx.compose.runtime.MutableState
import com.zenmetix.liftoff.chatbot.composables.SurveyModel
import com.zenmetix.liftoff.chatbot.payload.request.ChatMessageSendRequest
import com.zenmetix.liftoff.chatbot.payload.request.UIData

/**
 * Submits a survey response map as a chat message and marks the survey submitted.
 */
internal class ChatBotUIInitiate1_7_1(
    private val surveyModel: SurveyModel,
    private val chatBotUI: ChatBotUI,
    private val submittedState: MutableState<Boolean>
) : Function1<MutableMap<String, Any>, Unit> {
    override operator fun invoke(map: MutableMap<String, Any>) {
        // Falls back to "chat survey submitted" when the survey has no button or button command.
        val command = surveyModel.buttonModel?.command ?: "chat survey submitted"
        val uiData = UIData(command, emptyList(), command, map, System.currentTimeMillis())
        val request = ChatMessageSendRequest(
            System.currentTimeMillis(), command,
            uiData, "TEXT_SESSION_CONTINUE_SURVEY"
        )
        // Marked submitted before sending, so the UI updates even if the callback fails.
        submittedState.value = true
        chatBotUI.chatMessageSendCallback(request)
    }
}
