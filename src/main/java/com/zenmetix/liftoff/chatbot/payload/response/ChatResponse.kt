package com.zenmetix.liftoff.chatbot.payload.response

import com.zenmetix.componenthub.Component
import com.zenmetix.liftoff.chatbot.payload.request.ChatFormButtonModel
import com.zenmetix.liftoff.chatbot.payload.request.ChatFormModel
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter for this class. delay and messageType are non-nullable, so a payload
 * that omits them or sends null for them fails to parse. Every other property is nullable and
 * becomes null when its key is absent.
 */
@JsonClass(generateAdapter = true)
data class ChatResponse(
    val component : Component?,
    val chatComponent : List<ChatFormModel>?,
    val delay : Long,
    val message : String?,
    val text : String?,
    val position : String?,
    val messageType : String,
    val html : Boolean?,
    val secureFormsUrl : String?,
    val typing : Boolean?,
    val agentName : String?,
    val chatEnded : Boolean?,
    val readReceipt: Boolean?,
    val chatInputDisable : Boolean?,
    val agentId: String?,
    val agentSkill: String?,
    val secureFormAck: Boolean?,
    val surveyId: String?,
    val passCodeType: String?,
    val identifier: String?,
    val email: String?,
    val phone: String?,
    val errorMessage: String?,
    val surveyTitle: String?,
    val surveyTabTitle: String?,
    val surveyLabel: String?,
    val surveyButtonDisposition: String?,
    val surveySubLabel: String?,
    val surveyFormInput: List<SurveyFormInput>?,
    val surveyButton: List<ChatFormButtonModel>?,
    val surveyType: String?
)
