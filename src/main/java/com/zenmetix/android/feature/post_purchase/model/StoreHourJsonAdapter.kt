package com.zenmetix.android.feature.post_purchase.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes StoreHour as a JSON object with a single "day" key.
 */
class StoreHourJsonAdapter(moshi: Moshi) : JsonAdapter<StoreHour>() {
    private val options: JsonReader.Options = JsonReader.Options.of("day")
    private val nullableDayAdapter: JsonAdapter<Day?> = moshi.adapter(Day::class.java, emptySet(),
            "day")

    override fun toString(): String = "GeneratedJsonAdapter(StoreHour)"

    override fun fromJson(reader: JsonReader): StoreHour {
        var day: Day? = null
        // An empty object or a missing "day" gives StoreHour(null), since day has no default to
        // fall back on.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> day = nullableDayAdapter.fromJson(reader)
                }
            }
        reader.endObject()
        return StoreHour(day)
    }

    override fun toJson(writer: JsonWriter, value_: StoreHour?) {
        // A null StoreHour is rejected; nullSafe() is needed to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // "day" is always written, as null when value_.day is null.
        writer.name("day")
        nullableDayAdapter.toJson(writer, value_.day)
        writer.endObject()
    }
}
