package com.zenmetix.android.feature.post_purchase.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class DayJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Day>() {
    /**
     * Order of names fixes the selectName indices: close is 0, day is 1, open is 2. Reordering
     * this list without updating the when branches swaps fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("close", "day", "open")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "close")

    override fun fromJson(reader: JsonReader): Day {
        var close: String? = null
        var day: String? = null
        var open: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null or a missing key both leave the field null, so Day never rejects
                // incomplete objects.
                0 -> close = nullableStringAdapter.fromJson(reader)
                1 -> day = nullableStringAdapter.fromJson(reader)
                2 -> open = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Day(close, day, open)
    }

    override fun toJson(writer: JsonWriter, value: Day?) {
        if (value == null) {
            // Nullability is not handled here; callers wanting null output must use nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is always written, with JSON null for null fields, so output never omits
        // close, day or open.
        writer.beginObject()
        writer.name("close")
        nullableStringAdapter.toJson(writer, value.close)
        writer.name("day")
        nullableStringAdapter.toJson(writer, value.day)
        writer.name("open")
        nullableStringAdapter.toJson(writer, value.open)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Day)"
}
