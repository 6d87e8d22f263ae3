package com.zenmetix.liftoff.chatbot.payload.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for HistoryConversation: sessionList may be null or absent, converastionTranscript
 * is required and non-null.
 */
class HistoryConversationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HistoryConversation>() {
    /**
     * The misspelt key must match the JSON exactly; a correctly spelt key would be skipped as
     * unknown and then fail as missing.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sessionList", "converastionTranscript")

    private val nullableListOfSessionAdapter: JsonAdapter<List<Session>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Session::class.java), emptySet(),
            "sessionList")

    private val listOfConversationTranscriptAdapter: JsonAdapter<List<ConversationTranscript>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ConversationTranscript::class.java),
            emptySet(), "converastionTranscript")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("HistoryConversation")
        append(')')
    }

    override fun fromJson(reader: JsonReader): HistoryConversation? {
        var sessionList: List<Session>? = null
        var conversationTranscript: List<ConversationTranscript>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    //          Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Null and absent are treated alike here, both leaving sessionList null.
                    sessionList = nullableListOfSessionAdapter.fromJson(reader)
                }

                1 -> {
                    // A JSON null fails immediately; an empty list is accepted.
                    conversationTranscript = listOfConversationTranscriptAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("converastionTranscript", "converastionTranscript",
                            reader)
                }
            }
        }
        reader.endObject()

        // Missing converastionTranscript is reported only after the object is fully consumed.
        return HistoryConversation(
            sessionList = sessionList,
            converastionTranscript = conversationTranscript ?: throw Util.missingProperty("converastionTranscript", "converastionTranscript", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: HistoryConversation?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("sessionList")
        // A null sessionList is written as an explicit JSON null rather than omitted.
        nullableListOfSessionAdapter.toJson(writer, value.sessionList)
        writer.name("converastionTranscript")
        listOfConversationTranscriptAdapter.toJson(writer, value.converastionTranscript)
        writer.endObject()
    }
}
