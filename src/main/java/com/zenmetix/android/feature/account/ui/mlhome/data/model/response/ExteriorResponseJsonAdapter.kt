package com.zenmetix.android.feature.account.ui.mlhome.data.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Reads and writes ExteriorResponse with the keys lotSize, garageSize and garageType; unknown keys
 * are skipped.
 */
class ExteriorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ExteriorResponse>() {
    /**
     * The order of these names fixes the indexes returned by selectName, so it must match the when
     * branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("lotSize", "garageSize", "garageType")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "lotSize")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "garageSize")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "garageType")

    /**
     * Cached reflectively; a race only means two threads may both look the constructor up, which
     * gives the same result.
     */
    @Volatile
    private var constructorRef: Constructor<ExteriorResponse>? = null

    override fun fromJson(reader: JsonReader): ExteriorResponse {
        reader.beginObject()
        var lotSize: Double? = null
        var garageSize: Int? = null
        var garageType: String? = null
        // Each bit starts set, meaning "use the default"; clearing bit n records that parameter n
        // was present in the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    lotSize = this.nullableDoubleAdapter.fromJson(reader)
                    // Clears bit 0 for lotSize, even when the JSON value is null.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    garageSize = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    garageType = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                -1 -> {
                    // A name not in options returns -1; both name and value are skipped so the
                    // reader stays aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal to -1 with the low three bits cleared, i.e. all three keys were seen. For example,
        // only lotSize present gives 0xFFFFFFFE, so the defaults constructor is used.
        if (mask0 == 0xFFFFFFF8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ExteriorResponse(lotSize, garageSize, garageType)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ExteriorResponse> = this.constructorRef ?: run {
                // The parameter list must match the Kotlin defaults constructor: the three fields,
                // the int mask, then the marker.
                ExteriorResponse::class.java.getDeclaredConstructor(
                    Double::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                    Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
                ).also { this.constructorRef = it }
            }
            // The mask tells the constructor which arguments to replace with their declared
            // defaults; the marker is passed as null.
            return localConstructor.newInstance(lotSize, garageSize, garageType, mask0, null)
        }
    }

    /**
     * A null value throws rather than writing JSON null, so callers needing null must wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ExteriorResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All three keys are always written, with null values written as JSON null.
        writer.name("lotSize")
        this.nullableDoubleAdapter.toJson(writer, value.lotSize)
        writer.name("garageSize")
        this.nullableIntAdapter.toJson(writer, value.garageSize)
        writer.name("garageType")
        this.nullableStringAdapter.toJson(writer, value.garageType)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(38) { append("GeneratedJsonAdapter(ExteriorResponse)") }
    }
}
