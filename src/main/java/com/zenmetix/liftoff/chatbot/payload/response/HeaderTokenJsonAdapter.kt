package com.zenmetix.liftoff.chatbot.payload.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HeaderTokenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HeaderToken>() {
    /**
     * Option indexes follow this order and must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "lucaSessionId", "sessionId", "userId",
        "agentSessionId", "messageId", "chatType", "chatLanguage"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "lucaSessionId"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sessionId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "messageId")

    /**
     * Reflective lookup is cached; a race only repeats the lookup, and Volatile makes the stored
     * reference visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<HeaderToken>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("HeaderToken")
        append(')')
    }

    override fun fromJson(reader: JsonReader): HeaderToken? {
        var lucaSessionId: String? = null
        var sessionId: String? = null
        var userId: String? = null
        var agentSessionId: String? = null
        var messageId: Long? = null
        // Bit n set means parameter n was not read and should take its default; all bits start
        // set.
        var mask0 = -1
        var chatType: String? = null
        var chatLanguage: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    //          Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    lucaSessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lucaSessionId", "lucaSessionId", reader)
                }

                1 -> {
                    sessionId = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                }

                3 -> {
                    agentSessionId = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    messageId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageId", "messageId", reader)
                }

                5 -> {
                    chatType = nullableStringAdapter.fromJson(reader)
                    // Clears bit 5 (0x20), marking chatType as supplied, even if its value was
                    // null.
                    mask0 = mask0 and 0x00000020.inv()
                }

                6 -> {
                    chatLanguage = nullableStringAdapter.fromJson(reader)
                    // Clears bit 6 (0x40), marking chatLanguage as supplied.
                    mask0 = mask0 and 0x00000040.inv()
                }
            }
        }
        reader.endObject()

        // Both defaulted fields were present, so the primary constructor can be used directly.
        return if (mask0 == 0xffffff9f.toInt()) {
            @Suppress("UNCHECKED_CAST")
            HeaderToken(
                lucaSessionId = lucaSessionId ?: throw Util.missingProperty("lucaSessionId", "lucaSessionId", reader),
                sessionId = sessionId,
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                agentSessionId = agentSessionId,
                messageId = messageId ?: throw Util.missingProperty("messageId", "messageId", reader),
                chatType = chatType,
                chatLanguage = chatLanguage
            )
        } else {
            // The synthetic defaults constructor takes the seven fields, the mask and a marker;
            // parameter types must match HeaderToken's field order exactly.
            val localConstructor: Constructor<HeaderToken> = constructorRef ?:
            HeaderToken::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java,
                Long::class.javaPrimitiveType, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The mask tells the constructor which arguments to replace with defaults; the
            // trailing null fills the marker slot.
            localConstructor.newInstance(
                lucaSessionId ?: throw Util.missingProperty("lucaSessionId", "lucaSessionId", reader),
                sessionId,
                userId ?: throw Util.missingProperty("userId", "userId", reader),
                agentSessionId,
                messageId ?: throw Util.missingProperty("messageId", "messageId", reader),
                chatType,
                chatLanguage,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: HeaderToken?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("lucaSessionId")
        stringAdapter.toJson(writer, value.lucaSessionId)
        writer.name("sessionId")
        nullableStringAdapter.toJson(writer, value.sessionId)
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("agentSessionId")
        nullableStringAdapter.toJson(writer, value.agentSessionId)
        writer.name("messageId")
        longAdapter.toJson(writer, value.messageId)
        writer.name("chatType")
        nullableStringAdapter.toJson(writer, value.chatType)
        writer.name("chatLanguage")
        nullableStringAdapter.toJson(writer, value.chatLanguage)
        writer.endObject()
    }
}
