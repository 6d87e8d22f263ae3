package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

/**
 * Light JSON write response adapter class
 */
class LightJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Light>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "primary", "secondary"
    )

    /**
     * A single adapter serves both keys because they share the type; "primary" only labels errors.
     */
    private val nullablePlantLightDataAdapter: JsonAdapter<PlantLightData?> = moshi.adapter(
        PlantLightData::class.java, emptySet(), "primary"
    )

    @Volatile
    private var constructorRef: Constructor<Light>? = null

    override fun fromJson(reader: JsonReader): Light {
        reader.beginObject()
        var primary: PlantLightData? = null
        var secondary: PlantLightData? = null
        var mask = -1

        while (reader.hasNext()) {
            // Unknown keys skip both name and value, so extra server fields never fail parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    primary = nullablePlantLightDataAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    secondary = nullablePlantLightDataAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC means both "primary" and "secondary" were seen, so the direct constructor
        // applies with no defaults.
        return if (mask == 0xFFFFFFFC.toInt()) {
            Light(
                primary, secondary
            )
        } else {
            // The synthetic constructor adds the mask and a null marker after the two properties.
            // It is cached after the first lookup, and a duplicate lookup under a race is
            // harmless.
            val localConstructor: Constructor<Light> = constructorRef ?: Light::class.java.getDeclaredConstructor(
                PlantLightData::class.java,
                PlantLightData::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).apply { constructorRef = this }
            // A set mask bit makes that property take its default. Example: only "primary" present
            // gives mask 0xFFFFFFFD, so "secondary" defaults to null.
            localConstructor.newInstance(
                primary, secondary, mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Light?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("primary")
        nullablePlantLightDataAdapter.toJson(writer, value_.primary)
        writer.name("secondary")
        nullablePlantLightDataAdapter.toJson(writer, value_.secondary)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(27) { append("GeneratedJsonAdapter(Light)") }
    }
}
