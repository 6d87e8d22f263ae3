package com.zenmetix.liftoff.chatbot.payload.response

import com.zenmetix.liftoff.chatbot.payload.request.ChatMessageRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes ChatComponentHubResponse by field name; unknown keys are skipped, and header
 * and response must be present and non-null.
 */
class ChatComponentHubResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChatComponentHubResponse>() {

    /**
     * The index of each name here is the value selectName returns, so the order must match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "chatManagement",
        "header",
        "response",
        "text",
        "status",
        "originalRequest"
    )

    private val nullableChatLUCAManagementAdapter: JsonAdapter<ChatLUCAManagement?> =
        moshi.adapter(ChatLUCAManagement::class.java, emptySet(), "chatManagement")

    private val headerTokenAdapter: JsonAdapter<HeaderToken> =
        moshi.adapter(HeaderToken::class.java, emptySet(), "header")

    private val listOfChatResponseAdapter: JsonAdapter<List<ChatResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ChatResponse::class.java), emptySet(), "response")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "text")

    private val nullableStatusAdapter: JsonAdapter<Status?> =
        moshi.adapter(Status::class.java, emptySet(), "status")

    private val nullableChatMessageRequestAdapter: JsonAdapter<ChatMessageRequest?> =
        moshi.adapter(ChatMessageRequest::class.java, emptySet(), "originalRequest")

    /**
     * Cached after the first reflective lookup; the race is harmless because each thread finds the
     * same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ChatComponentHubResponse>? = null

    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String =
        buildString(46) {
            append("GeneratedJsonAdapter(").append("ChatComponentHubResponse").append(')')
        }

    /**
     * Nulls are written as JSON null rather than left out, so a round trip keeps every key.
     */
    override fun toJson(writer: JsonWriter, value_: ChatComponentHubResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chatManagement")
        nullableChatLUCAManagementAdapter.toJson(writer, value_.chatManagement)
        writer.name("header")
        headerTokenAdapter.toJson(writer, value_.header)
        writer.name("response")
        listOfChatResponseAdapter.toJson(writer, value_.response)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("status")
        nullableStatusAdapter.toJson(writer, value_.status)
        writer.name("originalRequest")
        nullableChatMessageRequestAdapter.toJson(writer, value_.originalRequest)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ChatComponentHubResponse? {
        reader.beginObject()
        var chatManagement: ChatLUCAManagement? = null
        var header: HeaderToken? = null
        var response: List<ChatResponse>? = null
        var text: String? = null
        var status: Status? = null
        var originalRequest: ChatMessageRequest? = null
        // Bit 3 (0x8) stands for text, the fourth parameter and the only one with a default; the
        // bit is cleared once text is read, even when its value is null.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed and ignored so that new server fields do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> chatManagement = nullableChatLUCAManagementAdapter.fromJson(reader)
                1 -> {
                    header = headerTokenAdapter.fromJson(reader)
                    if (header == null) {
                        // An explicit JSON null for header fails here, before the missing-key
                        // check.
                        throw Util.unexpectedNull("header_", "header", reader)
                    }
                }
                2 -> {
                    response = listOfChatResponseAdapter.fromJson(reader)
                    if (response == null) {
                        throw Util.unexpectedNull("response", "response", reader)
                    }
                }
                3 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    // Marks text as supplied, so an explicit null is kept as null instead of being
                    // replaced by the default empty string.
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> status = nullableStatusAdapter.fromJson(reader)
                5 -> originalRequest = nullableChatMessageRequestAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The mask equals 0x8.inv() only when text was present; then the public constructor is
        // called with its value.
        return if (mask0 == 0x8.inv()) {
            // All parameters with defaults are set, invoke the constructor directly
            if (header == null) {
                throw Util.missingProperty("header_", "header", reader)
            } else if (response == null) {
                throw Util.missingProperty("response", "response", reader)
            }
            ChatComponentHubResponse(
                chatManagement = chatManagement,
                header = header,
                response = response,
                text = text,
                status = status,
                originalRequest = originalRequest
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ChatComponentHubResponse> =
                this.constructorRef ?: ChatComponentHubResponse::class.java.getDeclaredConstructor(
                    ChatLUCAManagement::class.java,
                    HeaderToken::class.java,
                    List::class.java,
                    String::class.java,
                    Status::class.java,
                    ChatMessageRequest::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Checked after the constructor lookup, but in either order a missing header or
            // response throws before any instance is built.
            if (header == null) {
                throw Util.missingProperty("header_", "header", reader)
            } else if (response == null) {
                throw Util.missingProperty("response", "response", reader)
            }
            localConstructor.newInstance(
                chatManagement,
                header,
                response,
                text,
                status,
                originalRequest,
                mask0,
                /*DefaultConstructorMarker*/null
            )
        }
    }
}
