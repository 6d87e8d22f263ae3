package com.zenmetix.liftoff.chatbot.payload.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ClientDataPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<ClientDataPayload>() {
    /**
     * Index order matches the selectName cases: 0 authToken, 1 lucaSessionId, 2 pagesVisited.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("authToken", "lucaSessionId", "pagesVisited")

    /**
     * Shared by authToken and lucaSessionId.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "authToken")

    private val listOfPagesVisitedAdapter: JsonAdapter<List<PagesVisited>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PagesVisited::class.java),
            emptySet(),
            "pagesVisited"
        )
    /**
     * An explicit JSON null throws unexpectedNull while reading; a missing key throws
     * missingProperty after endObject.
     */
    override fun fromJson(reader: JsonReader): ClientDataPayload {
        reader.beginObject()
        var authToken: String? = null
        var lucaSessionId: String? = null
        var pagesVisited: List<PagesVisited>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unrecognised keys and their values are discarded.
                    reader.skipValue()
                }
                0 -> {
                    authToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "authToken", "authToken", reader
                    )
                }
                1 -> {
                    lucaSessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "lucaSessionId", "lucaSessionId", reader
                    )
                }
                2 -> {
                    // An empty array is accepted; only null or absence fails.
                    pagesVisited = listOfPagesVisitedAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pagesVisited", "pagesVisited", reader
                    )
                }
            }
        }
        // Checks run in field order, so with several fields missing the error names authToken
        // first.
        reader.endObject()
        (authToken == null) && throw Util.missingProperty("authToken", "authToken", reader)

        (lucaSessionId == null) && throw Util.missingProperty("lucaSessionId", "lucaSessionId", reader)

        (pagesVisited == null) && throw Util.missingProperty("pagesVisited", "pagesVisited", reader)

        return ClientDataPayload(
            authToken = authToken,
            lucaSessionId = lucaSessionId,
            pagesVisited = pagesVisited,
        )
    }

    /**
     * authToken is written as-is, so this output carries the token in plain JSON.
     */
    override fun toJson(writer: JsonWriter, value_: ClientDataPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authToken")
        stringAdapter.toJson(writer, value_.authToken)
        writer.name("lucaSessionId")
        stringAdapter.toJson(writer, value_.lucaSessionId)
        writer.name("pagesVisited")
        listOfPagesVisitedAdapter.toJson(writer, value_.pagesVisited)
        writer.endObject()
    }

    override fun toString(): String {
        // The 39 only sizes the builder's initial capacity; the text can be longer.
        return buildString(39) {
            append("GeneratedJsonAdapter(")
            append("ClientDataPayload")
            append(')')
        }
    }
}
