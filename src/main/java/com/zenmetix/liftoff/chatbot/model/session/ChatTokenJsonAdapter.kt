package com.zenmetix.liftoff.chatbot.model.session

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes ChatToken as a JSON object whose two string fields, authToken and
 * lucaSessionId, are both required and non-null.
 */
class ChatTokenJsonAdapter(moshi: Moshi) : JsonAdapter<ChatToken>() {

    private val options = JsonReader.Options.of(
        "authToken",
        "lucaSessionId",
    )

    /**
     * One String adapter serves both fields; the "authToken" name only labels it and does not
     * change how values are read.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "authToken")

    override fun fromJson(reader: JsonReader): ChatToken {
        var authToken: String? = null
        var lucaSessionId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index into options, or -1 for any other key.
            when (reader.selectName(options)) {
                0 -> authToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("authToken", "authToken", reader)
                1 -> lucaSessionId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lucaSessionId", "lucaSessionId", reader)
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields in the payload
                    // do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked only after endObject, so a missing field is reported rather than being filled
        // with a default.
        val result = ChatToken(
            authToken ?: throw Util.missingProperty("authToken", "authToken", reader),
            lucaSessionId ?: throw Util.missingProperty("lucaSessionId", "lucaSessionId", reader),
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: ChatToken?) {
        // A null token cannot be written directly; callers must use nullSafe() to get a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authToken")
        stringAdapter.toJson(writer, value.authToken)
        writer.name("lucaSessionId")
        stringAdapter.toJson(writer, value.lucaSessionId)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ChatToken").append(')')
    }
}
