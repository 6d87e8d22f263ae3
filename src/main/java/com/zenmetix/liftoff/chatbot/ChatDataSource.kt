package com.zenmetix.liftoff.chatbot

import android.content.Context
import com.zenmetix.liftoff.chatbot.analytics.ChatEvent
import com.zenmetix.liftoff.chatbot.analytics.ChatEventHelper
import com.zenmetix.liftoff.chatbot.model.session.ChatEnvironment
import com.zenmetix.liftoff.chatbot.model.session.ChatToken
import com.zenmetix.liftoff.chatbot.network.RetrofitService
import com.zenmetix.liftoff.chatbot.payload.request.ChatManagement
import com.zenmetix.liftoff.chatbot.payload.request.ChatMessageRequest
import com.zenmetix.liftoff.chatbot.payload.request.ChatMessageSendRequest
import com.zenmetix.liftoff.chatbot.payload.request.ChatUIData
import com.zenmetix.liftoff.chatbot.payload.request.ClientDataPayload
import com.zenmetix.liftoff.chatbot.payload.request.ExtendedAttribute
import com.zenmetix.liftoff.chatbot.payload.request.Header
import com.zenmetix.liftoff.chatbot.payload.request.PagesVisited
import com.zenmetix.liftoff.chatbot.payload.response.ChatComponentHubResponse
import com.zenmetix.liftoff.chatbot.util.ChatUtils
import com.zenmetix.liftoff.socketcore.SocketCore
import com.zenmetix.liftoff.socketcore.SocketEventListener
import com.zenmetix.liftoff.socketcore.model.SocketConnectionException
import com.zenmetix.liftoff.socketcore.model.SocketConnectionStatus
import java.io.IOException
import java.util.UUID
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Headers
import okhttp3.Response
import okio.ByteString

class ChatDataSource(
        private val context: Context,
        private val onBind: (ChatComponentHubResponse) -> Unit,
        private val onSendMessageResult: (Long, Boolean) -> Unit,
        private val onSessionTerminated: () -> Unit
) {

    private var retryCount = 0
    private var restoreAttempts = 0
    private var idleTimerJob: Job? = null

    val pendingMessages = mutableListOf<ChatMessageSendRequest>()
    private val retryLock = Any()

    private var senderRole: String = "bot"

    /** This chat's socket; once the chat ends it is let go (ChatUtils.socketCore is null or the next chat's). */
    private var socket: SocketCore? = null

    /** True once this data source's chat has ended: a late reply of it (answered after its 1 s pause) must not reach the next chat. */
    val ended get() = ChatUtils.socketCore !== socket

    private val socketListener =
            object : SocketEventListener {
                override fun onClosed(reason: String) {
                    // Once the token is TEXT_SESSION_DISCONNECT, the close is taken as deliberate
                    // and no reconnect is scheduled.
                    if (ChatUtils.sessionToken != "TEXT_SESSION_DISCONNECT") {
                        scheduleReconnect(this@ChatDataSource)
                    }
                }

                override fun onClosing(reason: String) {
                    if (ChatUtils.sessionToken != "TEXT_SESSION_DISCONNECT") {
                        scheduleReconnect(this@ChatDataSource)
                    }
                }

                override fun onFailure(t: Throwable, response: Response?) {
                    val params =
                            ChatBot.buildAnalyticsParams().apply {
                                put("description", t.message ?: "Socket connection failed")
                                put("code", response?.code?.toString() ?: "520")
                            }

                    val eventType =
                            if (ChatUtils.isSessionActive) "socket_connection_failure"
                            else "chat_start_failure"

                    ChatEventHelper.publishChatEvent(
                            ChatEvent.ChatDevlyticsEvent(eventType, "error", params)
                    )

                    if (ChatUtils.sessionToken != "TEXT_SESSION_DISCONNECT") {
                        scheduleReconnect(this@ChatDataSource)
                    }
                }

                override fun onOpen(response: Response) {
                    ChatEventHelper.publishChatEvent(
                            ChatEvent.ChatDevlyticsEvent(
                                    "socket_connection_success",
                                    "success",
                                    mapOf("code" to "200")
                            )
                    )

                    // An empty queue outside debug mode means a fresh connection, so a greeting is
                    // sent. Otherwise this is a reconnect, and a restore request with directive
                    // "Hello" is sent instead.
                    if (pendingMessages.isEmpty() && !ChatUtils.isDebugMode) {
                        val greetingRequest = buildRequestFor(this@ChatDataSource)
                        ChatUtils.sessionParams.chatLaunchParams.launchSiteSection?.let { siteSections ->
                            greetingRequest.siteSections = siteSections
                        }
                        ChatUtils.sessionParams.chatLaunchParams.launchExtendedAttributes?.let {
                            serviceId ->
                            greetingRequest.extendedAttributes = serviceId
                        }
                        sendRequest(greetingRequest)
                        startIdleTimer()
                    } else {
                        // scheduleReconnect sets debug mode, and it is cleared here so the next
                        // open after this restore counts as fresh unless another reconnect sets it
                        // again.
                        ChatUtils.isDebugMode = false

                        val restoreRequest =
                                buildRequestFor(this@ChatDataSource)
                                        .copy(
                                                directive = "Hello",
                                                requestType = "TEXT_SESSION_RESTORE"
                                        )
                        sendRequest(restoreRequest)
                    }
                }

                override fun onMessage(byteString: ByteString) {
                    // Binary messages are ignored.
                }

                override fun onMessage(message: String) {
                    try {
                        val chatResponses = ChatUtils.parseChatResponses(message)

                        // Only the first parsed response is handled; any further responses in the
                        // same frame are dropped. An empty list makes first() throw, which the
                        // catch below swallows.
                        val chatResponse = chatResponses?.first()
                        if (ended) return // a reply of an ended chat must not touch the next one's shared state
                        // Clear the session token whatever the response is
                        ChatUtils.sessionToken = null
                        chatResponse?.let { chatComponentHubResponse ->
                            val components = chatComponentHubResponse.response
                            val chatComponentDetails = chatResponse.header

                            val lucaSessionId = chatComponentDetails.lucaSessionId

                            ChatUtils.sessionParams.sessionId = chatComponentDetails.sessionId

                            senderRole = chatComponentDetails.chatType ?: "bot"

                            components.firstOrNull()?.let { component ->
                                updateSessionDetails(
                                        sessionId = chatComponentDetails.agentSessionId,
                                        agentId = component.agentId,
                                        agentName = component.agentName,
                                        agentSkill = component.agentSkill
                                )

                                val chatLanguage = chatComponentDetails.chatLanguage ?: "en-US"
                                val agentId = component.agentId
                                val agentSkill = component.agentSkill

                                if (ChatUtils.languageTag != chatLanguage) {
                                    ChatUtils.languageTag = chatLanguage
                                    ChatEventHelper.publishChatEvent(
                                            ChatEvent.ChatChangeLanguageEvent(
                                                    lucaSessionId,
                                                    if (chatLanguage == "en-US")
                                                            "english"
                                                    else "spanish",
                                                    senderRole,
                                                    agentId,
                                                    agentSkill
                                            )
                                    )
                                }
                            }

                            val backendManagement = chatResponse.chatManagement
                            ChatUtils.sessionParams.chatManagement =
                                    backendManagement?.let {
                                        ChatManagement(
                                                shouldEndChat = it.shouldEndChat,
                                                shouldStartSurvey = it.shouldStartSurvey,
                                                skipPiiMasking = it.skipPiiMasking
                                        )
                                    }

                            ChatUtils.sessionParams.surveyId =
                                    components.firstOrNull { it.surveyId != null }?.surveyId

                            onBind(chatResponse)
                            if (ended) return // the chat ended meanwhile: its token and state must not touch the next one's

                            // Status codes are compared as Double because the parsed code is a
                            // floating value, so 1702 arrives as 1702.0.
                            when (chatResponse.status?.event?.code) {
                                1701.0 -> {
                                    ChatUtils.sessionToken = "TEXT_SESSION_CONTINUE_SURVEY"
                                }
                                1702.0 -> {
                                    ChatUtils.sessionToken = "TEXT_SESSION_DISCONNECT"
                                }
                                2401.0 -> {
                                    val originalRequest = chatResponse.originalRequest
                                    // runBlocking holds the socket callback thread until the token
                                    // renewal finishes, so no further messages are handled on this
                                    // listener meanwhile.
                                    runBlocking {
                                        renewLucaToken(originalRequest, this@ChatDataSource)
                                    }
                                }
                                1601.0,
                                1602.0 -> {
                                    restoreAttempts = 0
                                    if (pendingMessages.isNotEmpty()) {
                                        val queued = pendingMessages.toList()
                                        pendingMessages.clear()
                                        queued.forEach { sendOrQueue(it) }
                                    }
                                }
                                1203.0 -> {
                                    ChatUtils.sessionToken = "TEXT_SESSION_DISCONNECT"
                                    onSessionTerminated()
                                    closeChat()
                                }
                                1603.0 -> {
                                    // A failed restore is retried at most 5 times. After that the
                                    // session is ended, and the counter resets only when a 1601 or
                                    // 1602 arrives.
                                    if (restoreAttempts < 5) {
                                        restoreAttempts++
                                        val restoreRequest =
                                                buildRequestFor(this@ChatDataSource)
                                                        .copy(
                                                                directive = "Hello",
                                                                requestType = "TEXT_SESSION_RESTORE"
                                                        )
                                        sendRequest(restoreRequest)
                                    } else {
                                        ChatUtils.sessionToken = "TEXT_SESSION_DISCONNECT"
                                        onSessionTerminated()
                                        closeChat()
                                    }
                                }
                                1102.0 -> {
                                    onSendMessageResult(chatComponentDetails.messageId, true)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Malformed messages are ignored.
                    }
                }
            }

    init {
        val identityAccessToken = ChatUtils.sessionParams.identityAccessToken
        val identityRefreshToken = ChatUtils.sessionParams.identityRefreshToken

        val authHeaders =
                if (identityAccessToken.isNotEmpty() && identityRefreshToken.isNotEmpty()) {
                    Headers.Builder().apply {
                        add("leo-L_AT", identityAccessToken)
                        add("leo-L_RT", identityRefreshToken)
                    }
                } else {
                    null
                }

        val baseUrl: String = ChatUtils.setting(SOCKET_URL_SETTING,
                when (ChatUtils.sessionParams.chatEnvironment) {
                    ChatEnvironment.STAGE -> "wss://stage.shop.example/"
                    else -> "wss://www.shop.example/"
                })

        val chatEndpoint =
                if (ChatUtils.sessionParams.isLeoTwoSession) "conversation"
                else "binaryEndPoint"
        // The query parameter takes lucaSessionId as stored, with no URL encoding applied.
        val socketUrl =
                "${baseUrl}luca-kit-edge/$chatEndpoint?lucaSessionId=${ChatUtils.sessionParams.chatToken.lucaSessionId}"
        // The socket is shared through ChatUtils and built only once. A later ChatDataSource
        // reuses it along with the listener of the first instance.
        if (ChatUtils.socketCore == null) {
            ChatUtils.socketCore =
                    SocketCore.Builder(
                                    context,
                                    socketUrl,
                                    socketListener,
                                    ChatUtils.sessionParams.okhttpClient,
                                    authHeaders?.build()
                            )
                            .build()
        }
        socket = ChatUtils.socketCore
    }

    /** Opens the chat socket built in init. */
    fun makeConnectionToWSS() {
        ChatUtils.socketCore?.connect()
    }

    private fun buildRequest(timestamp: Long): ChatMessageRequest {

        val sessionParams = ChatUtils.sessionParams
        // Each request is a copy of the shared pending request with header and session fields
        // overwritten; fields not listed keep their pending values.
        val request = ChatUtils.pendingRequest

        val headers =
                Header()
                        .copy(
                                messageId = timestamp,
                                authToken = sessionParams.chatToken.authToken,
                                sessionId = sessionParams.sessionId,
                                deviceType = sessionParams.deviceType,
                                userId = sessionParams.dbid,
                                lucaSessionId = sessionParams.chatToken.lucaSessionId,
                                customerId =
                                        when (ChatUtils.sessionParams.chatEnvironment) {
                                            ChatEnvironment.STAGE ->
                                                    "api.leo.customerid.YOUR_STAGE_CUSTOMER_ID"
                                            else -> "api.leo.customerid.YOUR_CUSTOMER_ID"
                                        },
                                turnId = "api.leo.tid." + UUID.randomUUID(),
                                clientUserAgent = sessionParams.userAgent,
                                screenResolution = sessionParams.screenResolution,
                                chatLanguage = ChatUtils.languageTag,
                                appVersion = sessionParams.appVersion,
                                abTestVersion = sessionParams.chatLaunchParams.launchAbTestVersion
                        )

        val userDetails = sessionParams.userDetails
        val storeDetails = sessionParams.storeDetails
        val chatRole = senderRole
        val chatManagement = sessionParams.chatManagement
        val surveyId = sessionParams.surveyId
        // A survey id, when present, is sent as the single SURVEY_QID extended attribute;
        // otherwise extendedAttributes is null.
        val extendedAttributes =
                surveyId?.let { listOf(ExtendedAttribute("SURVEY_QID", it)) }
        // Page names not listed here, including null, map to "hp".
        val pageType =
                when (ChatUtils.sessionParams.pageName) {
                    "checkout" -> "checkout"
                    "pd" -> "product-display"
                    "cart" -> "cart"
                    "ac" -> "account"
                    "shopqa" -> "product_qa"
                    "help" -> "help_tutorials"
                    "rebate" -> "rebate_center"
                    else -> "hp"
                }

        return request.copy(
                header = headers,
                chatManagement = chatManagement,
                storeDetails = storeDetails,
                extendedAttributes = extendedAttributes,
                pageType = pageType,
                chatType = chatRole,
                dbid = sessionParams.dbid,
                userDetails = userDetails
        )
    }

    fun loadSampleResponse(sampleJson: String) {
        val fileName = "chat_response_${sampleJson}.json"
        val json =
                try {
                    val inputStream = context.assets.open(fileName)
                    // available() is taken as the full asset size, and a single read() fills the
                    // buffer. If the open fails, the empty string is parsed instead.
                    val buffer = ByteArray(inputStream.available())
                    inputStream.read(buffer)
                    inputStream.close()
                    String(buffer, Charsets.UTF_8)
                } catch (e: IOException) {
                    e.printStackTrace()
                    ""
                }

        val chatComponentHubResponse = ChatUtils.parseChatResponses(json)
        // let is used on a nullable here, so the null check inside decides whether onBind runs.
        chatComponentHubResponse?.first().let { response ->
            if (response != null) {
                onBind(response)
            }
        }
    }

    private fun closeChat() {
        val endSessionRequest =
                buildRequestFor(this@ChatDataSource)
                        .copy(
                                requestType = "TEXT_SESSION_DISCONNECT",
                                directive = "close chat"
                        )
        sendRequest(endSessionRequest)
    }

    fun sendOrQueue(chatMessage: ChatMessageSendRequest) {
        ChatUtils.socketCore?.let {
            when (it.connectionStatus) {
                SocketConnectionStatus.OPEN -> {
                    // The message's own id becomes the header messageId, so the 1102
                    // acknowledgement reports the same id back through onSendMessageResult.
                    val chatMessageRequestPayload = buildRequest(chatMessage.messageId)
                    val payloadFromRequest = chatMessage.uiData
                    val uiDataForPayload =
                            payloadFromRequest?.let {
                                ChatUIData(
                                        command = it.command,
                                        extendedAttributes = it.extendedAttributes,
                                        value = it.value,
                                        data = it.data
                                )
                            }
                    sendRequest(
                            chatMessageRequestPayload.copy(
                                    directive = chatMessage.title,
                                    requestType = chatMessage.requestType,
                                    uiData = uiDataForPayload
                            )
                    )
                    startIdleTimer()
                }
                SocketConnectionStatus.CLOSING, SocketConnectionStatus.CLOSED -> {
                    // A message sent while the socket is closing or closed is queued and the
                    // socket is told to reconnect. While it is connecting, the message is only
                    // queued; the queue goes out once the session is restored (1601/1602).
                    pendingMessages.add(chatMessage)
                    it.reconnect()
                }
                else -> pendingMessages.add(chatMessage)
            }
        }
    }

    private fun scheduleReconnect(dataSource: ChatDataSource) {

        // The outer lock is the data source itself and the inner one is retryLock, so retryCount
        // checks and increments are serialised with other code that locks either object.
        synchronized(dataSource) {
            val retryLimit = 5

            // After 5 retries, each further close or failure calls onSessionTerminated again,
            // since the counter is not reset here.
            if (retryCount < retryLimit) {
                synchronized(retryLock) {
                    retryCount++
                    flow<Unit> { addRetryCountForInterval(dataSource) }.launchIn(CoroutineScope(EmptyCoroutineContext))
                }
                // The debug flag makes the next onOpen send a restore instead of a greeting.
                ChatUtils.isDebugMode = true
                ChatUtils.socketCore?.reconnect()

                ChatEventHelper.publishChatEvent(
                        ChatEvent.ChatDevlyticsEvent(
                                "socket_retry",
                                "error",
                                mapOf("description" to "Attempting to reconnect to LUCA server", "retryCnt" to retryCount.toString())
                        )
                )
            } else {

                onSessionTerminated()
            }
        }
    }

    private fun startIdleTimer() {
        // Any running idle timer is cancelled first, so each send or greeting restarts the idle
        // period.
        idleTimerJob?.let { if (it.isActive) idleTimerJob?.cancel() }
        idleTimerJob = CoroutineScope(Dispatchers.IO).launch {
            runIdleTimer(this@ChatDataSource)
        }
    }

    companion object {
        private fun buildRequestFor(dataSource: ChatDataSource): ChatMessageRequest {
            return dataSource.buildRequest(System.currentTimeMillis())
        }

        private fun updateSessionDetails(sessionId: String?, agentId: String?, agentName: String?, agentSkill: String?) {
            // The live-agent event fires only when a non-null agent id differs from the stored
            // one, and the reconnecting flag is set at the same time.
            if (agentId != null && agentId != ChatUtils.sessionParams.agentSessionParams.agentId) {
                ChatUtils.isReconnecting = true
                val lang = if (ChatUtils.languageTag == "en-US") "english" else "spanish"
                ChatEventHelper.publishChatEvent(ChatEvent.ChatAgentLive(
                                ChatUtils.sessionParams.chatToken.lucaSessionId,
                                lang,
                                agentId,
                                agentSkill
                        ))
            }

            sessionId?.let {
                // Client data is sent in the background only the first time an agent session id
                // arrives, while the stored id is still null.
                if (ChatUtils.sessionParams.agentSessionParams.agentSessionId == null) {
                    CoroutineScope(Dispatchers.IO).launch { sendClientData() }
                }
                ChatUtils.sessionParams.agentSessionParams.agentSessionId = it
            }
            agentId?.let { ChatUtils.sessionParams.agentSessionParams.agentId = it }
            agentName?.let { ChatUtils.sessionParams.agentSessionParams.agentName = it }
            agentSkill?.let { ChatUtils.sessionParams.agentSessionParams.agentSkill = it }
        }

        /**
         * Renews the expired chat token and sends [originalRequest] again under the new one; when
         * renewal fails the session is reported as failed like any socket failure.
         */
        private suspend fun renewLucaToken(originalRequest: ChatMessageRequest?, dataSource: ChatDataSource) {
            val params = ChatUtils.sessionParams
            try {
                val renewed = RetrofitService.lucaService.renewToken(
                        params.chatToken.lucaSessionId, params.chatToken.authToken, params.deviceType
                )
                params.chatToken = ChatToken(renewed.token, renewed.lucaSessionId)
                originalRequest?.let {
                    sendRequest(it.copy(header = it.header.copy(authToken = renewed.token, lucaSessionId = renewed.lucaSessionId)))
                }
            } catch (e: Exception) {
                dataSource.socketListener.onFailure(e, null)
            }
        }

        /** Gives one reconnect attempt back once [RETRY_INTERVAL_MS] has passed, so the limit counts recent retries. */
        private suspend fun addRetryCountForInterval(dataSource: ChatDataSource) {
            delay(RETRY_INTERVAL_MS)
            synchronized(dataSource.retryLock) {
                if (dataSource.retryCount > 0) dataSource.retryCount--
            }
        }

        /** Ends the session when nothing has been sent for [IDLE_TIMEOUT_MS]. */
        private suspend fun runIdleTimer(dataSource: ChatDataSource) {
            delay(IDLE_TIMEOUT_MS)
            ChatUtils.sessionToken = "TEXT_SESSION_DISCONNECT"
            dataSource.closeChat()
            dataSource.onSessionTerminated()
        }

        /** Tells the chat service which page the chat was opened from, once an agent session starts. */
        private fun sendClientData() {
            val params = ChatUtils.sessionParams
            val payload = ClientDataPayload(
                    params.chatToken.authToken, params.chatToken.lucaSessionId, listOf(PagesVisited(params.pageName, params.pageName))
            )
            runCatching {
                RetrofitService.lucaService.sendClientData("lucaSessionId=${params.chatToken.lucaSessionId}", payload)?.execute()
            }
        }

        private fun sendRequest(request: ChatMessageRequest) {
            val json = ChatUtils.moshi.adapter(ChatMessageRequest::class.java).toJson(request)
            val socket = ChatUtils.socketCore
            // A request with no messageId is never written to the socket, but it can still trigger
            // the participation event below.
            if (socket != null && request.header.messageId != null) {
                if (socket.isNetworkAvailable() && socket.connectionStatus == SocketConnectionStatus.OPEN) {
                    // A false from send, or a missing webSocket, is reported to the listener as a
                    // 1006 failure, and that in turn schedules a reconnect.
                    val sent = socket.webSocket?.send(json) ?: false
                    if (!sent) {
                        val throwable = IllegalStateException()
                        val exception = SocketConnectionException(1006, "No active socket connections found", throwable.cause)
                        socket.socketEventListener.onFailure(exception, null)
                    }
                } else {
                    SocketCore.reportError(socket, "Unable to send message, no internet connection available.")
                }
            }

            // The participation event is sent once, for the first request that is not a session control message
            if (!ChatEventHelper.isChatMinimized &&
                            request.requestType != "TEXT_SESSION_GREETING" &&
                            request.requestType != "TEXT_SESSION_RESTORE" &&
                            request.requestType != "TEXT_SESSION_DISCONNECT"
            ) {
                // The minimized flag doubles as a once-only guard: after it is set, no later
                // request publishes the participation event.
                ChatEventHelper.isChatMinimized = true
                // The event takes chat type and language from the shared pending request, not from
                // the request that was just sent.
                val req = ChatUtils.pendingRequest
                ChatEventHelper.publishChatEvent(ChatEvent.ChatParticipationEvent(
                                ChatUtils.sessionParams.chatToken.lucaSessionId,
                                req.chatType,
                                req.header.chatLanguage,
                                ChatUtils.sessionParams.agentSessionParams.agentId,
                                ChatUtils.sessionParams.agentSessionParams.agentSkill
                        ))
            }
        }

        const val INITIAL_STATE = 0
        private const val RETRY_INTERVAL_MS = 30_000L
        private const val IDLE_TIMEOUT_MS = 15 * 60_000L

        /** App preference that points the chat socket at another server (base URL ending in '/'). */
        const val SOCKET_URL_SETTING = "chat_socket_url"
    }
}
