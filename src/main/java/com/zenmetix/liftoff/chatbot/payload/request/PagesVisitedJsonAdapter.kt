package com.zenmetix.liftoff.chatbot.payload.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generirani moshi JSON adapter za {@link PagesVisited}
 */
@Suppress("Unused", "DEPRECATION")
public class PagesVisitedJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PagesVisited>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pageName", "url")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "pageName")

    override fun toString(): String = "GeneratedJsonAdapter(PagesVisited)"

    @Suppress("NoNameShadowing")
    override fun fromJson(reader: JsonReader): PagesVisited {
        reader.beginObject()
        var pageName: String? = null
        var url: String? = null
        // Keys may arrive in any order; a repeated key keeps the last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A present key with JSON null fails here, naming the field and reader path.
                0 -> pageName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageName",
                    "pageName", reader)
                1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
            }
        }
        reader.endObject()
        // A key absent from the object fails here as a missing property, since neither field has a
        // default.
        return PagesVisited(
            pageName = pageName ?: throw Util.missingProperty("pageName", "pageName", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PagesVisited?) {
        // Nulls are refused here; callers needing null output must wrap the adapter with
        // nullSafe().
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("pageName")
        stringAdapter.toJson(writer, value_.pageName)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
