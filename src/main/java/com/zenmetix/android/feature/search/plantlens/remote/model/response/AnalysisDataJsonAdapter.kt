package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnalysisDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnalysisData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("additionalDetails", "passed")

    /**
     * Nested objects delegate to the AdditionalDetails adapter from the same Moshi instance.
     */
    private val nullableAdditionalDetailsAdapter: JsonAdapter<AdditionalDetails?> = moshi.adapter(
        AdditionalDetails::class.java, emptySet(), "additionalDetails"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "passed")

    @Volatile
    private var constructorRef: Constructor<AnalysisData>? = null

    override fun fromJson(reader: JsonReader): AnalysisData {
        var additionalDetails: AdditionalDetails? = null
        var passed: Boolean? = null
        // Bit 0 tracks additionalDetails and bit 1 tracks passed; a set bit means the key was
        // absent.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    additionalDetails = nullableAdditionalDetailsAdapter.fromJson(reader)
                    // A JSON null still clears the bit, so it is treated as supplied rather than
                    // defaulted.
                    mask = mask and 1.inv()
                }
                1 -> {
                    passed = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 1.shl(1).inv()
                }
            }
        }
        reader.endObject()
        // Bits still set in the mask mark properties that were absent and take their defaults.
        return if (mask == -4) {
            AnalysisData(
                additionalDetails = additionalDetails,
                passed = passed
            )
        } else {
            // Cached reflective lookup of the defaults constructor: two values, the int mask, then
            // the marker type.
            val localConstructor: Constructor<AnalysisData> = this.constructorRef
                ?: AnalysisData::class.java.getDeclaredConstructor(
                    AdditionalDetails::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Passing the mask lets the constructor apply defaults for each still-set bit.
            localConstructor.newInstance(
                additionalDetails,
                passed,
                mask,
                null
            )
        }
    }

    /**
     * Passing null throws; use nullSafe() for nullable values.
     */
    override fun toJson(writer: JsonWriter, value: AnalysisData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are always emitted, nulls included, in declaration order.
        writer.name("additionalDetails")
        nullableAdditionalDetailsAdapter.toJson(writer, value.additionalDetails)
        writer.name("passed")
        nullableBooleanAdapter.toJson(writer, value.passed)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("AnalysisData").append(')')
    }
}
