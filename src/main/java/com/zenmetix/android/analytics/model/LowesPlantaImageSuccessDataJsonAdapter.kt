package com.zenmetix.android.analytics.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class LowesPlantaImageSuccessDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<LowesPlantaImageSuccessData>() {
    private val options: JsonReader.Options

    /**
     * Element type is nullable, so JSON nulls inside the list are read without failing.
     */
    private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?>

    private val nullableStringAdapter: JsonAdapter<String?>

    @Volatile
    private var constructorRef: Constructor<LowesPlantaImageSuccessData>? = null

    init {
        // Index 0 is omniItemIds and index 1 is localizedName in fromJson.
        options = JsonReader.Options.of("omniItemIds", "localizedName")

        val omniItemIdsType = Types.newParameterizedType(
            List::class.java, String::class.java
        )

        nullableListOfNullableStringAdapter =
            moshi.adapter(omniItemIdsType, emptySet(), "omniItemIds")

        nullableStringAdapter =
            moshi.adapter(String::class.java, emptySet(), "localizedName")
    }

    override fun fromJson(reader: JsonReader): LowesPlantaImageSuccessData {
        var omniItemIds: List<String?>? = null
        var localizedName: String? = null
        // Each bit still set marks a property absent from the JSON, so its default is used
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    omniItemIds = nullableListOfNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    localizedName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // Both bits cleared gives 0xfffffffc, meaning both fields were present.
        if (mask0 == 0xfffffffc.toInt()) {
            return LowesPlantaImageSuccessData(omniItemIds, localizedName)
        } else {
            // With a field missing its bit stays set, e.g. only localizedName gives mask
            // 0xfffffffe, and that field takes its default.
            val localConstructor: Constructor<LowesPlantaImageSuccessData> =
                this.constructorRef ?: LowesPlantaImageSuccessData::class.java.getDeclaredConstructor(
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                omniItemIds,
                localizedName,
                mask0,
                /* DefaultConstructorMarker */
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LowesPlantaImageSuccessData?) {
        if (value == null) {
            // Nulls must be handled by a nullSafe wrapper around this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // Both names are always written, nulls included.
        writer.name("omniItemIds")
        nullableListOfNullableStringAdapter.toJson(writer, value.omniItemIds)
        writer.name("localizedName")
        nullableStringAdapter.toJson(writer, value.localizedName)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LowesPlantaImageSuccessData)"
    }
}
