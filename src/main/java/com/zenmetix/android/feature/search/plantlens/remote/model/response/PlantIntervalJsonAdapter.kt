package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlantIntervalJsonAdapter(moshi: Moshi) : JsonAdapter<PlantInterval>() {
    /**
     * The position of each name here is the index selectName returns and that the when branches
     * below match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("active", "subtitle", "title")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet<Annotation>(), "active")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "subtitle")

    @Volatile
    private var constructorRef: Constructor<PlantInterval>? = null

    override fun fromJson(reader: JsonReader): PlantInterval {
        reader.beginObject()
        var active: Boolean? = null
        var subtitle: String? = null
        var title: String? = null
        // Each bit still set marks a field that was absent and takes its default value
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    active = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all three low bits cleared, -1 becomes -8, so every field was present and the plain
        // constructor applies.
        return if (mask0 == -8) {
            PlantInterval(active, subtitle, title)
        } else {
            // Otherwise the synthetic defaults constructor takes the mask and a trailing marker,
            // and fills the fields whose bits are still set from their declared defaults.
            val localConstructor: Constructor<PlantInterval>? = this.constructorRef
            (localConstructor ?: PlantInterval::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                // The looked-up constructor is cached; @Volatile makes it visible to other
                // threads, and a race only repeats the lookup.
                this.constructorRef = it
            }).newInstance(active, subtitle, title, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PlantInterval?) {
        // This adapter never writes a null root; callers wrap it with nullSafe() for that.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null, so the null fields still appear as
        // keys in the output.
        writer.beginObject()
        writer.name("active")
        this.nullableBooleanAdapter.toJson(writer, value.active)
        writer.name("subtitle")
        this.nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(35) { append("GeneratedJsonAdapter(PlantInterval)") }
    }
}
