package com.zenmetix.liftoff.chatbot.payload.request

import com.zenmetix.liftoff.chatbot.util.ChatUtils
import com.squareup.moshi.JsonClass

/**
 * Default requestType prefers ChatUtils.sessionToken; only when that is null does it pick agent or
 * continue by agentSession.agentId.
 */
@JsonClass(generateAdapter = true)
data class ChatMessageSendRequest (
    val messageId:Long,
    val title:String,
    val uiData: UIData? = null,
    val requestType : String = ChatUtils.sessionToken ?: if( ChatUtils.sessionParams.agentSessionParams.agentId != null){
        "TEXT_SESSION_AGENT_POST_MESSAGE"
    } else {
        "TEXT_SESSION_CONTINUE"
    }
)
