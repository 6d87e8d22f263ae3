package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdditionalDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdditionalDetails>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ImageSize", "IsScannerEnabled", "ScanDurationInMillis")

    /**
     * One Int adapter serves both ImageSize and ScanDurationInMillis.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "imageSize")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isScannerEnabled")

    /**
     * Volatile so a constructor cached by one thread is seen by others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AdditionalDetails>? = null

    override fun fromJson(reader: JsonReader): AdditionalDetails {
        var imageSize: Int? = null
        var isScannerEnabled: Boolean? = null
        var scanDurationInMillis: Int? = null
        // Mask starts with all bits set; bit i is cleared when option i is read, so set bits mark
        // absent properties.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    imageSize = nullableIntAdapter.fromJson(reader)
                    // Clearing happens even when the value is JSON null, so an explicit null
                    // counts as present.
                    mask = mask and 1.inv()
                }
                1 -> {
                    isScannerEnabled = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 1.shl(1).inv()
                }
                2 -> {
                    scanDurationInMillis = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1.shl(2).inv()
                }
            }
        }
        reader.endObject()
        // Bits still set in the mask mark properties that were absent and take their defaults.
        return if (mask == -8) {
            AdditionalDetails(
                imageSize = imageSize,
                isScannerEnabled = isScannerEnabled,
                scanDurationInMillis = scanDurationInMillis
            )
        } else {
            // Kotlin's synthetic defaults constructor takes the three values, an int mask and a
            // marker; set mask bits make it use defaults.
            val localConstructor: Constructor<AdditionalDetails> = this.constructorRef
                ?: AdditionalDetails::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter.
            localConstructor.newInstance(
                imageSize,
                isScannerEnabled,
                scanDurationInMillis,
                mask,
                null
            )
        }
    }

    /**
     * All three names are always written, with JSON null for null fields.
     */
    override fun toJson(writer: JsonWriter, value: AdditionalDetails?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ImageSize")
        nullableIntAdapter.toJson(writer, value.imageSize)
        writer.name("IsScannerEnabled")
        nullableBooleanAdapter.toJson(writer, value.isScannerEnabled)
        writer.name("ScanDurationInMillis")
        nullableIntAdapter.toJson(writer, value.scanDurationInMillis)
        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AdditionalDetails").append(')')
    }
}
