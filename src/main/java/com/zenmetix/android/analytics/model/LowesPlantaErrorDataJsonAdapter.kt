package com.zenmetix.android.analytics.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes the three nullable fields by their Kotlin property names, skipping unknown
 * keys.
 */
internal class LowesPlantaErrorDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<LowesPlantaErrorData>() {
    private val options: JsonReader.Options

    private val nullableStringAdapter: JsonAdapter<String?>

    private val nullableIntAdapter: JsonAdapter<Int?>

    /**
     * Volatile so a constructor looked up on one thread is seen by others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LowesPlantaErrorData>? = null

    init {
        // Option indexes 0, 1 and 2 follow this name order and select the branches in fromJson.
        options = JsonReader.Options.of("errorMessage", "errorStatus", "errorType")

        nullableStringAdapter =
            moshi.adapter(String::class.java, emptySet(), "errorMessage")

        nullableIntAdapter = moshi.adapter(
            Int::class.javaObjectType, emptySet(), "errorStatus"
        )
    }

    override fun fromJson(reader: JsonReader): LowesPlantaErrorData {
        var errorMessage: String? = null
        var errorStatus: Int? = null
        var errorType: String? = null
        // Each bit still set marks a property absent from the JSON, so its default is used
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are discarded with their values rather than failing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    errorStatus = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    errorType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // All three bits cleared gives 0xfffffff8, meaning every field was present and the plain
        // constructor suffices.
        if (mask0 == 0xfffffff8.toInt()) {
            return LowesPlantaErrorData(
                errorMessage,
                errorStatus,
                errorType
            )
        } else {
            // A missing field leaves its bit set, e.g. no errorType leaves mask 0xfffffffc, and
            // the defaults constructor applies null for it.
            val localConstructor: Constructor<LowesPlantaErrorData> = this.constructorRef
                ?: LowesPlantaErrorData::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                errorMessage,
                errorStatus,
                errorType,
                mask0,
                /* DefaultConstructorMarker */
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LowesPlantaErrorData?) {
        if (value == null) {
            // Nulls must be handled by a nullSafe wrapper around this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // All three names are always written, with null values included as JSON null.
        writer.name("errorMessage")
        nullableStringAdapter.toJson(writer, value.errorMessage)
        writer.name("errorStatus")
        nullableIntAdapter.toJson(writer, value.errorStatus)
        writer.name("errorType")
        nullableStringAdapter.toJson(writer, value.errorType)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LowesPlantaErrorData)"
    }
}
