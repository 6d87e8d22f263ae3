package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Adapter for the single-key wrapper; parsing of the nested object is delegated to the
 * ShopPlantProductDetails adapter from moshi.
 */
class ShopPlantProductItemJsonAdapter(moshi: Moshi) : JsonAdapter<ShopPlantProductItem>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("product")

    private val nullableShopPlantProductDetailsAdapter: JsonAdapter<ShopPlantProductDetails?> =
        moshi.adapter(ShopPlantProductDetails::class.java, emptySet(), "product")

    /**
     * An empty object or one without "product" yields ShopPlantProductItem(null) rather than an
     * error.
     */
    override fun fromJson(reader: JsonReader): ShopPlantProductItem? {
        var product: ShopPlantProductDetails? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both name and value keeps the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> product = nullableShopPlantProductDetailsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ShopPlantProductItem(product)
    }

    override fun toJson(writer: JsonWriter, value_: ShopPlantProductItem?) {
        // Only a null wrapper throws; a null product is written as a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("product")
        nullableShopPlantProductDetailsAdapter.toJson(writer, value_.product)

        writer.endObject()
    }

    override fun toString(): String {
        // 42 equals the length of "GeneratedJsonAdapter(ShopPlantProductItem)".
        return buildString(42) {
            append("GeneratedJsonAdapter(")
            append("ShopPlantProductItem")
            append(")")
        }
    }
}
