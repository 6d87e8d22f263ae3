package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlantJsonAdapter(moshi: Moshi) : JsonAdapter<Plant>() {
    /**
     * Order matters: each name's index here picks its branch in fromJson and its mask bit (1 shl
     * index).
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "category",
        "externalIds",
        "fertilizing",
        "humidity",
        "id",
        "images",
        "light",
        "name",
        "soil",
        "temperature",
        "watering"
    )

    /**
     * This one String adapter serves both "category" and "id"; the name passed is only for error
     * messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "category")

    /**
     * The list type is built at runtime because generics are erased; MutableList maps to
     * java.util.List.
     */
    private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
        moshi.adapter<List<String?>?>(
            Types.newParameterizedType(MutableList::class.java, String::class.java),
            emptySet<Annotation>(),
            "externalIds"
        )

    private val nullableFertilizingAdapter: JsonAdapter<Fertilizing?> =
        moshi.adapter<Fertilizing?>(
            Fertilizing::class.java,
            emptySet<Annotation>(),
            "fertilizing"
        )

    private val nullableHumidityAdapter: JsonAdapter<Humidity?> =
        moshi.adapter<Humidity?>(Humidity::class.java, emptySet<Annotation>(), "humidity")

    private val nullableListOfNullableImageAdapter: JsonAdapter<List<Image?>?> =
        moshi.adapter<List<Image?>?>(
            Types.newParameterizedType(MutableList::class.java, Image::class.java),
            emptySet<Annotation>(),
            "images"
        )

    private val nullableLightAdapter: JsonAdapter<Light?> =
        moshi.adapter<Light?>(Light::class.java, emptySet<Annotation>(), "light")

    private val nullableNameAdapter: JsonAdapter<Name?> =
        moshi.adapter<Name?>(Name::class.java, emptySet<Annotation>(), "name")

    private val nullableSoilAdapter: JsonAdapter<Soil?> =
        moshi.adapter<Soil?>(Soil::class.java, emptySet<Annotation>(), "soil")

    private val nullableTemperatureAdapter: JsonAdapter<Temperature?> =
        moshi.adapter<Temperature?>(
            Temperature::class.java,
            emptySet<Annotation>(),
            "temperature"
        )

    private val nullableWateringAdapter: JsonAdapter<Watering?> =
        moshi.adapter<Watering?>(Watering::class.java, emptySet<Annotation>(), "watering")

    @Volatile
    private var constructorRef: Constructor<Plant>? = null

    override fun fromJson(reader: JsonReader): Plant {
        reader.beginObject()
        var category: String? = null
        var externalIds: List<String?>? = null
        var fertilizing: Fertilizing? = null
        var humidity: Humidity? = null
        var id: String? = null
        var images: List<Image?>? = null
        var light: Light? = null
        var name: Name? = null
        var soil: Soil? = null
        var temperature: Temperature? = null
        var watering: Watering? = null
        // Each bit still set marks a field that was absent and takes its default value
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    category = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    externalIds = nullableListOfNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    fertilizing = nullableFertilizingAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    humidity = nullableHumidityAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    images = nullableListOfNullableImageAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    light = nullableLightAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    name = nullableNameAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    soil = nullableSoilAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    temperature = nullableTemperatureAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    watering = nullableWateringAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Eleven fields cleared from -1 leave -2048 (-1 with bits 0 to 10 cleared), meaning every
        // key appeared and no defaults are needed.
        return if (mask0 == -2048) {
            Plant(
                category,
                externalIds,
                fertilizing,
                humidity,
                id,
                images,
                light,
                name,
                soil,
                temperature,
                watering
            )
        } else {
            // When any key was missing, the Kotlin defaults constructor is used: parameter types
            // in declaration order, then the Int mask and the marker, passed null.
            val localConstructor: Constructor<Plant>? = this.constructorRef
            (localConstructor ?: Plant::class.java.getDeclaredConstructor(
                String::class.java,
                MutableList::class.java,
                Fertilizing::class.java,
                Humidity::class.java,
                String::class.java,
                MutableList::class.java,
                Light::class.java,
                Name::class.java,
                Soil::class.java,
                Temperature::class.java,
                Watering::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                // The reflective lookup runs at most once per adapter in the common case; a
                // concurrent first call may look it up twice harmlessly.
                this.constructorRef = it
            }).newInstance(
                category,
                externalIds,
                fertilizing,
                humidity,
                id,
                images,
                light,
                name,
                soil,
                temperature,
                watering,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Plant?) {
        // Null roots are rejected here; nullable nested values go through the nullable adapters
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are written in declaration order, with explicit nulls, so output keys always
        // match the options list.
        writer.beginObject()
        writer.name("category")
        this.nullableStringAdapter.toJson(writer, value.category)
        writer.name("externalIds")
        this.nullableListOfNullableStringAdapter.toJson(writer, value.externalIds)
        writer.name("fertilizing")
        this.nullableFertilizingAdapter.toJson(writer, value.fertilizing)
        writer.name("humidity")
        this.nullableHumidityAdapter.toJson(writer, value.humidity)
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value.id)
        writer.name("images")
        this.nullableListOfNullableImageAdapter.toJson(writer, value.images)
        writer.name("light")
        this.nullableLightAdapter.toJson(writer, value.light)
        writer.name("name")
        this.nullableNameAdapter.toJson(writer, value.name)
        writer.name("soil")
        this.nullableSoilAdapter.toJson(writer, value.soil)
        writer.name("temperature")
        this.nullableTemperatureAdapter.toJson(writer, value.temperature)
        writer.name("watering")
        this.nullableWateringAdapter.toJson(writer, value.watering)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(27) { append("GeneratedJsonAdapter(Plant)") }
    }
}
