package com.zenmetix.liftoff.chatbot.payload.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generirani moshi JSON adapter za {@link RefreshRequestPayload}
 */
@Suppress("Unused", "DEPRECATION")
public class RefreshRequestPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RefreshRequestPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("jwtToken", "lucaSessionId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "jwtToken")

    override fun toString(): String = "GeneratedJsonAdapter(RefreshRequestPayload)"

    @Suppress("NoNameShadowing")
    override fun fromJson(reader: JsonReader): RefreshRequestPayload {
        reader.beginObject()
        var jwtToken: String? = null
        var lucaSessionId: String? = null
        // Keys may arrive in any order; a repeated key keeps the last value, and unknown keys are
        // skipped.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A present key with JSON null fails here rather than being treated as absent.
                0 -> jwtToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jwtToken",
                    "jwtToken", reader)
                1 -> lucaSessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lucaSessionId",
                    "lucaSessionId", reader)
            }
        }
        reader.endObject()
        // Absent keys fail as missing properties, so both jwtToken and lucaSessionId must be in
        // every object.
        return RefreshRequestPayload(
            jwtToken = jwtToken ?: throw Util.missingProperty("jwtToken", "jwtToken", reader),
            lucaSessionId = lucaSessionId ?: throw Util.missingProperty("lucaSessionId", "lucaSessionId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RefreshRequestPayload?) {
        // Nulls are refused here; callers needing null output must wrap the adapter with
        // nullSafe().
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("jwtToken")
        stringAdapter.toJson(writer, value_.jwtToken)
        writer.name("lucaSessionId")
        stringAdapter.toJson(writer, value_.lucaSessionId)
        writer.endObject()
    }
}
