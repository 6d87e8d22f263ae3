package com.zenmetix.liftoff.chatbot.model.session

import com.zenmetix.liftoff.chatbot.payload.request.ChatManagement
import com.zenmetix.liftoff.chatbot.payload.request.StoreDetails
import com.zenmetix.liftoff.chatbot.payload.request.UserDetails
import okhttp3.OkHttpClient

/**
 * equals, hashCode and copy cover every property, including okhttpClient and the tokens. copy
 * shares the same client and list instances. chatLaunchParams defaults to the "control" AB
 * version. listOfSessionIds is exposed only as a read-only List.
 */
data class ChatSessionParams(
    val chatEnvironment: ChatEnvironment,
    var chatToken: com.zenmetix.liftoff.chatbot.model.session.ChatToken,
    var sessionId: String? = null,
    val chatLaunchParams: ChatLaunchParams = com.zenmetix.liftoff.chatbot.model.session.ChatLaunchParams(),
    val agentSessionParams: com.zenmetix.liftoff.chatbot.model.session.ChatAgentSessionParams,
    val listOfSessionIds: List<String> = ArrayList(),
    val dbid: String,
    var userDetails: UserDetails,
    var storeDetails: StoreDetails,
    val okhttpClient: OkHttpClient,
    var chatManagement: ChatManagement? = null,
    val userAgent: String,
    var surveyId: String? = null,
    var identityAccessToken: String,
    var identityRefreshToken: String,
    var pageName: String,
    val deviceType: String,
    val screenResolution: String,
    val appVersion: String,
    val isLeoTwoSession: Boolean,
    var hasSurveyInitiated: Boolean
)
