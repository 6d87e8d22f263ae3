package com.zenmetix.liftoff.chatbot.payload.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for Event, reading and writing a single required "code" number; every other JSON
 * name is skipped.
 */
class EventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Event>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
        "code"
    )

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(")
        append("Event")
        append(')')
    }

    override fun fromJson(reader: JsonReader): Event? {
        var code: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    //          Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for "code" fails here instead of leaving code unset, so null and
                    // absent give different errors.
                    code = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                }
            }
        }
        reader.endObject()

        // Absence is only detectable after the whole object is read, hence the check after
        // endObject.
        return Event(
            code = code ?: throw Util.missingProperty("code", "code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Event?) {
        if (value == null) {
            // This adapter never writes JSON null; callers needing that must use nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        doubleAdapter.toJson(writer, value.code)
        writer.endObject()
    }
}
