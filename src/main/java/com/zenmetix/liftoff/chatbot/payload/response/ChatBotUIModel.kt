package com.zenmetix.liftoff.chatbot.payload.response

import com.zenmetix.componenthub.Component
import com.zenmetix.liftoff.chatbot.payload.request.ChatFormButtonModel
import com.zenmetix.liftoff.chatbot.payload.request.ChatFormListModel
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter for this class; the fields from passCodeType onward have defaults,
 * so JSON may omit them, while every field before them must be present.
 */
@JsonClass(generateAdapter = true)
data class ChatBotUIModel(
    val messageId:Long,
    val component: Component?,
    val chatComponent: ChatFormListModel?,
    val delay:Long,
    val message:String,
    val messageType:String,
    val lastMessage:Boolean,
    val isHTML:Boolean,
    val secureFormsUrl:String?,
    val agentTyping:Boolean,
    val agentName:String?,
    val chatEnded:Boolean,
    val readReceipt:Boolean,
    val chatInputDisable: Boolean?,
    val secureFormAck:Boolean,
    val position:Boolean,
    val passCodeType: String? = null,
    val identifier: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val errorMessage: String? = null,
    val surveyTitle: String? = null,
    val surveyTabTitle: String? = null,
    val surveyLabel: String? = null,
    val surveyButtonDisposition: String? = null,
    val surveySubLabel: String? = null,
    val surveyFormInput: List<SurveyFormInput>? = null,
    val surveyButton: List<ChatFormButtonModel>? = null,
    val surveyType: String? = null
)
