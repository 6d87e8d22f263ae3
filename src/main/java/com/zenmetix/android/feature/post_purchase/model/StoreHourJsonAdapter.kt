package com.zenmetix.android.feature.post_purchase.model

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.a_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes StoreHour as a JSON object with a single "day" key.
 */
class StoreHourJsonAdapter(moshi: Moshi) : JsonAdapter<StoreHour>() {
    private val options: JsonReader.Options = JsonReader.Options.a("day")
    private val nullableDayAdapter: JsonAdapter<Day?> = moshi.c(Day::class.java, emptySet(),
            "day")

    override fun toString(): String = a_2.n(31, "GeneratedJsonAdapter(StoreHour)", "toString(...)")

    override fun fromJson(reader: JsonReader): StoreHour {
        var day: Day? = null
        // An empty object or a missing "day" gives StoreHour(null), since day has no default to
        // fall back on.
        reader.k()
        while (reader.x()) {
            when (reader.a0(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.f0()
                    reader.g0()
                }
                0 -> day = nullableDayAdapter.fromJson(reader)
                }
            }
        reader.n()
        return StoreHour(day)
    }

    override fun toJson(writer: JsonWriter, value_: StoreHour?) {
        // A null StoreHour is rejected; nullSafe() is needed to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.k()
        // "day" is always written, as null when value_.day is null.
        writer.z("day")
        nullableDayAdapter.toJson(writer, value_.day)
        writer.r()
    }
}
