package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Adapter for ShopPlantProductPrice; the four strings share one adapter and wasPrice uses a boxed
 * Double.
 */
class ShopPlantProductPriceJsonAdapter(moshi: Moshi) : JsonAdapter<ShopPlantProductPrice>() {

    /**
     * Positions 0 to 4 here are the branch numbers in fromJson, so both must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("displayPrice", "displayType", "priceType", "savings", "wasPrice")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "displayPrice")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "wasPrice")

    /**
     * Absent or unknown keys leave fields null, so a partial price object still builds.
     */
    override fun fromJson(reader: JsonReader): ShopPlantProductPrice? {
        var displayPrice: String? = null
        var displayType: String? = null
        var priceType: String? = null
        var savings: String? = null
        var wasPrice: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are discarded together with their values, including nested
                    // objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> displayPrice = nullableStringAdapter.fromJson(reader)
                1 -> displayType = nullableStringAdapter.fromJson(reader)
                2 -> priceType = nullableStringAdapter.fromJson(reader)
                3 -> savings = nullableStringAdapter.fromJson(reader)
                4 -> wasPrice = nullableDoubleAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ShopPlantProductPrice(displayPrice, displayType, priceType, savings, wasPrice)
    }

    override fun toJson(writer: JsonWriter, value_: ShopPlantProductPrice?) {
        // Wrap with nullSafe() when a null price must be written as JSON null instead of throwing.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("displayPrice")
        nullableStringAdapter.toJson(writer, value_.displayPrice)
        writer.name("displayType")
        nullableStringAdapter.toJson(writer, value_.displayType)
        writer.name("priceType")
        nullableStringAdapter.toJson(writer, value_.priceType)
        writer.name("savings")
        nullableStringAdapter.toJson(writer, value_.savings)
        writer.name("wasPrice")
        nullableDoubleAdapter.toJson(writer, value_.wasPrice)

        writer.endObject()
    }

    override fun toString(): String {
        // 43 is the length of "GeneratedJsonAdapter(ShopPlantProductPrice)".
        return buildString(43) {
            append("GeneratedJsonAdapter(")
            append("ShopPlantProductPrice")
            append(")")
        }
    }
}
