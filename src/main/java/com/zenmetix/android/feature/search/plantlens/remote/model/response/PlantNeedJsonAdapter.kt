package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlantNeedJsonAdapter(moshi: Moshi) : JsonAdapter<PlantNeed>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<PlantNeed>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PlantNeed)"

    override fun fromJson(reader: JsonReader): PlantNeed {
        var title: String? = null
        var subtitle: String? = null
        // Each bit set to 1 marks a parameter not read from JSON; bit 0 is title and bit 1 is
        // subtitle. Clearing a bit means the value came from the input.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0, giving 0xfffffffe when title is the only key seen.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both low bits are cleared, so every parameter was supplied and the
        // plain constructor can be used; otherwise the defaults path fills the rest.
        return if (mask0 == 0xfffffffc.toInt()) {
            PlantNeed(
                    title = title,
                    subtitle = subtitle
            )
        } else {
            // The synthetic defaults constructor takes the values, the mask and a marker, and is
            // looked up once then cached; the volatile field keeps threads from seeing a half-set
            // reference, and a repeat lookup is harmless.
            val localConstructor: Constructor<PlantNeed> = this.constructorRef ?:
                    PlantNeed::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                    title,
                    subtitle,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writing a null value is refused here; nullSafe() wraps this adapter to emit JSON null
     * instead.
     */
    override fun toJson(writer: JsonWriter, value_: PlantNeed?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.endObject()
    }
}
