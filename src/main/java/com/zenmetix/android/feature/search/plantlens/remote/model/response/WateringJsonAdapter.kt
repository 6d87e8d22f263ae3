package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WateringJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Watering>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "interval",
            "need"
        )

    private val nullablePlantIntervalAdapter: JsonAdapter<PlantInterval?> = moshi.adapter(
        PlantInterval::class.java,
        emptySet(),
        "interval"
    )

    private val nullablePlantNeedAdapter: JsonAdapter<PlantNeed?> = moshi.adapter(
        PlantNeed::class.java,
        emptySet(),
        "need"
    )

    /**
     * Volatile makes the cached constructor visible across threads; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Watering>? = null

    override fun fromJson(reader: JsonReader): Watering {
        var interval: PlantInterval? = null
        var need: PlantNeed? = null

        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    interval = nullablePlantIntervalAdapter.fromJson(reader)
                    // Clearing happens even for an explicit JSON null, which then wins over the
                    // default.
                    mask = mask and 1.inv()
                }

                1 -> {
                    need = nullablePlantNeedAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                -1 -> {
                    // Unrecognized keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Two fields clear bits 0 and 1 of -1, giving -4 when both were present; otherwise the
        // defaults constructor is used.
        if (mask == -4) {
            return Watering(
                interval = interval,
                need = need,
            )
        } else {
            // Parameters are the two fields, the int mask and the marker; the constructor is
            // cached after the first lookup.
            val localConstructor: Constructor<Watering> =
                this.constructorRef ?: Watering::class.java.getDeclaredConstructor(
                    PlantInterval::class.java,
                    PlantNeed::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            return localConstructor.newInstance(interval, need, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Watering?) {
        if (value == null) {
            // Null is rejected at the top level; nullSafe() allows writing JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Both keys are written every time, even when null.
            writer.beginObject()
            writer.name("interval")
            this.nullablePlantIntervalAdapter.toJson(writer, value.interval)
            writer.name("need")
            this.nullablePlantNeedAdapter.toJson(writer, value.need)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Watering" + ')'
    }
}
