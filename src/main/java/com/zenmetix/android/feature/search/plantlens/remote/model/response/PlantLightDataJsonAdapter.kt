package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlantLightDataJsonAdapter(moshi: Moshi) : JsonAdapter<PlantLightData>() {
    /**
     * Option indexes follow this order, so 0 is subtitle and 1 is title; reordering the names
     * changes which branch and mask bit each key hits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subtitle", "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "subtitle")

    @Volatile
    private var constructorRef: Constructor<PlantLightData>? = null

    override fun fromJson(reader: JsonReader): PlantLightData? {
        // All bits start set; each key seen clears its bit, so a set bit means that property was
        // absent and takes its default.
        var localMask = -1
        var subtitle: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields in the response
                    // never fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    subtitle = this.nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 1.inv()
                }

                1 -> {
                    title = this.nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 2.inv()
                }
            }
        }
        reader.endObject()
        // Only when both low bits are cleared (-1 with bits 1 and 2 cleared gives -4) can the
        // plain constructor be used.
        if (localMask == -4) {
            return PlantLightData(subtitle, title)
        } else {
            // Some properties were absent: use the synthetic constructor that applies their defaults
            val localConstructor: Constructor<PlantLightData> = constructorRef ?: run {
                // The synthetic constructor takes the values, then the mask, then a marker. It is
                // looked up once and kept in the volatile field.
                val localConstructor: Constructor<PlantLightData> = PlantLightData::class.java
                    .getDeclaredConstructor(String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
                localConstructor
            }
            // Absent values are passed as null, and the mask tells the constructor which defaults
            // to apply. The marker argument is always null.
            return localConstructor.newInstance(subtitle, title, localMask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: PlantLightData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subtitle")
        this.nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PlantLightData)"
    }
}
