package com.zenmetix.android.feature.select.data.model.response.paintconfigurator

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * sheenType and sizeType reuse the locationType list adapter because all three hold PaintProperty.
 */
class PaintConfiguratorDetailAPIResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PaintConfiguratorDetailAPIResponse>() {
    /**
     * These names map to indexes 0 through 3 in the when branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("locationType",
        "sheenType", "sizeType", "products")

    private val nullableListOfPaintPropertyAdapter: JsonAdapter<List<PaintProperty>?>
            = moshi.adapter<List<PaintProperty>?>(Types.newParameterizedType(List::class.java,
                PaintProperty::class.java), emptySet(), "locationType")
    private val nullableListOfPaintProductAdapter: JsonAdapter<List<PaintProduct>?>
            = moshi.adapter<List<PaintProduct>?>(Types.newParameterizedType(List::class.java,
                PaintProduct::class.java), emptySet(), "products")

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("PaintConfiguratorDetailAPIResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): PaintConfiguratorDetailAPIResponse {
        var locationType: List<PaintProperty>? = null
        var sheenType: List<PaintProperty>? = null
        var sizeType: List<PaintProperty>? = null
        var products: List<PaintProduct>? = null

        // Lists are not checked for emptiness, so an empty JSON array gives an empty list, not
        // null.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> locationType =
                    nullableListOfPaintPropertyAdapter.fromJson(reader)
                1 -> sheenType =
                    nullableListOfPaintPropertyAdapter.fromJson(reader)
                2 -> sizeType =
                    nullableListOfPaintPropertyAdapter.fromJson(reader)
                3 -> products =
                    nullableListOfPaintProductAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognized keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PaintConfiguratorDetailAPIResponse(
            locationType = locationType,
            sheenType = sheenType,
            sizeType = sizeType,
            products = products
        )
    }

    /**
     * Writing a null response throws, so nullable values need nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: PaintConfiguratorDetailAPIResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("locationType")
        nullableListOfPaintPropertyAdapter.toJson(writer, value_.locationType)
        writer.name("sheenType")
        nullableListOfPaintPropertyAdapter.toJson(writer, value_.sheenType)
        writer.name("sizeType")
        nullableListOfPaintPropertyAdapter.toJson(writer, value_.sizeType)
        writer.name("products")
        nullableListOfPaintProductAdapter.toJson(writer, value_.products)
        writer.endObject()
    }
}
