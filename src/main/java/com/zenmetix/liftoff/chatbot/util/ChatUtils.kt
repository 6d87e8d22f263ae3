package com.zenmetix.liftoff.chatbot.util

import android.content.Context
import com.zenmetix.liftoff.chatbot.ChatBotSession
import com.zenmetix.liftoff.chatbot.model.session.ChatSessionParams
import com.zenmetix.liftoff.chatbot.network.AnyAdapter
import com.zenmetix.liftoff.chatbot.payload.request.ChatMessageRequest
import com.zenmetix.liftoff.chatbot.payload.response.ChatComponentHubResponse
import com.zenmetix.liftoff.socketcore.SocketCore
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Process-wide mutable state shared by all callers; fields are plain vars with no synchronization.
 */
internal object ChatUtils {

    var socketCore: SocketCore? = null

    var isSessionActive: Boolean = false

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var sessionParams: ChatSessionParams

    var sessionToken: String? = null

    /** The options menu's own mark of an end chat asked for (it hides Email transcript); no request reads it. */
    var chatStatus: String? = null

    var isDebugMode = false
    /**
     * Writable only from inside this module; other code can read but not change it.
     */
    var languageTag: String = "en-US"
        internal set

    internal var chatBotSession = ChatBotSession()

    var isReconnecting = false

    var pendingRequest : ChatMessageRequest = ChatMessageRequest()

    var isEnabled: Boolean = true

    /** The host application, whose preferences hold the chat server settings. */
    lateinit var appContext: Context

    /** The setting [key] of the app's preferences (a chat server's base URL), or [default] when it is not set. */
    fun setting(key: String, default: String): String =
        appContext.getSharedPreferences(appContext.packageName + "_preferences", Context.MODE_PRIVATE)
            .getString(key, null) ?: default

    /** Closes the socket of an earlier session and clears the state a new session starts without. */
    fun reset() {
        socketCore?.disconnect()
        socketCore = null
        isSessionActive = false
        sessionToken = null
        chatStatus = null
        isReconnecting = false
        isDebugMode = false
        pendingRequest = ChatMessageRequest()
        isEnabled = true
    }

    /**
     * Lazily initialized [Moshi] instance for JSON serialization and deserialization.
     *
     * This is configured with [KotlinJsonAdapterFactory] to support
     * Kotlin-specific features like default values and non-nullable types.
     */
    private val moshiLazy: Lazy<Moshi> = lazy {
        // Adapter order matters: Moshi tries factories in the order added, so
        // KotlinJsonAdapterFactory is consulted before AnyAdapter.
        val builder = Moshi.Builder()
        builder.add(KotlinJsonAdapterFactory())
        builder.add(AnyAdapter())
        builder.build()
    }

    /**
     * Returns the configured [Moshi] instance.
     */
    val moshi: Moshi
        get() = moshiLazy.value

    /**
     * Returns null when the JSON body is the literal null; malformed JSON throws from fromJson
     * instead.
     */
    fun parseChatResponses(jsonBody: String): List<ChatComponentHubResponse>? {

        // The element type must be given explicitly because erasure removes List's type argument
        // at runtime.
        val responseType = Types.newParameterizedType(
            List::class.java,
            ChatComponentHubResponse::class.java
        )

        val adapter: JsonAdapter<List<ChatComponentHubResponse>> =
            moshi.adapter(responseType, Util.NO_ANNOTATIONS, null)

        return adapter.fromJson(jsonBody)
    }

}
