package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UploadImageDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UploadImageData>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "imageType",
            "url",
            "message"
        )

    /**
     * A single nullable String adapter is reused for all four fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    @Volatile
    private var constructorRef: Constructor<UploadImageData>? = null

    override fun fromJson(reader: JsonReader): UploadImageData {
        var id: String? = null
        var imageType: String? = null
        var url: String? = null
        var message: String? = null

        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // Cleared even for JSON null, so an explicit null replaces the default.
                    mask = mask and 1.inv()
                }

                1 -> {
                    imageType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                -1 -> {
                    // Unknown names and their values are discarded so extra fields are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Four fields read clear bits 0-3 of -1, leaving -16; otherwise the defaults constructor
        // fills missing fields.
        if (mask == -16) {
            return UploadImageData(
                id = id,
                imageType = imageType,
                url = url,
                message = message,
            )
        } else {
            // Four Strings, the default mask and the marker match the synthetic constructor; the
            // lookup is cached after first use.
            val localConstructor: Constructor<UploadImageData> =
                this.constructorRef ?: UploadImageData::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(id, imageType, url, message, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UploadImageData?) {
        if (value == null) {
            // Top-level null is refused; use nullSafe() to write it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // All four keys are always written, nulls included.
            writer.beginObject()
            writer.name("id")
            this.nullableStringAdapter.toJson(writer, value.id)
            writer.name("imageType")
            this.nullableStringAdapter.toJson(writer, value.imageType)
            writer.name("url")
            this.nullableStringAdapter.toJson(writer, value.url)
            writer.name("message")
            this.nullableStringAdapter.toJson(writer, value.message)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "UploadImageData" + ')'
    }
}
