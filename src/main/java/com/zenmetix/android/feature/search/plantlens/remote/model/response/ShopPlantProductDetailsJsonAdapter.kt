package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for ShopPlantProductDetails; JSON keys match the property names exactly.
 */
class ShopPlantProductDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<ShopPlantProductDetails>() {

    /**
     * Index order here must match the when branches in fromJson; reordering names silently assigns
     * values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "brand", "description", "imageUrl", "itemNumber", "itemInventory", "modelId", "omniItemId", "pdURL", "productPrice", "rating", "reviewCount"
        )

    /**
     * One String adapter serves all seven string fields; the name passed is only used in error
     * messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "brand")

    private val nullableShopPlantItemInventoryAdapter: JsonAdapter<ShopPlantItemInventory?> =
        moshi.adapter(ShopPlantItemInventory::class.java, emptySet(), "itemInventory")

    private val nullableShopPlantProductPriceAdapter: JsonAdapter<ShopPlantProductPrice?> =
        moshi.adapter(ShopPlantProductPrice::class.java, emptySet(), "productPrice")

    /**
     * javaObjectType gives the boxed Double so a JSON null maps to null instead of failing as a
     * primitive.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "rating")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "reviewCount")

    /**
     * Keys not listed in options are skipped, and a repeated key keeps its last value. Missing
     * keys stay null.
     */
    override fun fromJson(reader: JsonReader): ShopPlantProductDetails? {
        var brand: String? = null
        var description: String? = null
        var imageUrl: String? = null
        var itemNumber: String? = null
        var itemInventory: ShopPlantItemInventory? = null
        var modelId: String? = null
        var omniItemId: String? = null
        var pdURL: String? = null
        var productPrice: ShopPlantProductPrice? = null
        var rating: Double? = null
        var reviewCount: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the name is not among
            // them.
            when (reader.selectName(options)) {
                -1 -> {
                    // The unknown name and its whole value must both be consumed, or the next loop
                    // step reads the value as a name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> brand = nullableStringAdapter.fromJson(reader)
                1 -> description = nullableStringAdapter.fromJson(reader)
                2 -> imageUrl = nullableStringAdapter.fromJson(reader)
                3 -> itemNumber = nullableStringAdapter.fromJson(reader)
                4 -> itemInventory = nullableShopPlantItemInventoryAdapter.fromJson(reader)
                5 -> modelId = nullableStringAdapter.fromJson(reader)
                6 -> omniItemId = nullableStringAdapter.fromJson(reader)
                7 -> pdURL = nullableStringAdapter.fromJson(reader)
                8 -> productPrice = nullableShopPlantProductPriceAdapter.fromJson(reader)
                9 -> rating = nullableDoubleAdapter.fromJson(reader)
                10 -> reviewCount = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ShopPlantProductDetails(brand, description, imageUrl, itemNumber, itemInventory, modelId, omniItemId, pdURL, productPrice, rating, reviewCount)
    }

    /**
     * Writes every key, including nulls, assuming the writer's serializeNulls setting allows them.
     */
    override fun toJson(writer: JsonWriter, value_: ShopPlantProductDetails?) {
        if (value_ == null) {
            // A null top-level value is rejected; nested nulls are fine because each property
            // adapter accepts null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("brand")
        nullableStringAdapter.toJson(writer, value_.brand)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("itemNumber")
        nullableStringAdapter.toJson(writer, value_.itemNumber)
        writer.name("itemInventory")
        nullableShopPlantItemInventoryAdapter.toJson(writer, value_.itemInventory)
        writer.name("modelId")
        nullableStringAdapter.toJson(writer, value_.modelId)
        writer.name("omniItemId")
        nullableStringAdapter.toJson(writer, value_.omniItemId)
        writer.name("pdURL")
        nullableStringAdapter.toJson(writer, value_.pdURL)
        writer.name("productPrice")
        nullableShopPlantProductPriceAdapter.toJson(writer, value_.productPrice)
        writer.name("rating")
        nullableDoubleAdapter.toJson(writer, value_.rating)
        writer.name("reviewCount")
        nullableIntAdapter.toJson(writer, value_.reviewCount)

        writer.endObject()
    }

    override fun toString(): String {
        // 45 is the exact length of the built string, so the builder never grows.
        return buildString(45) {
            append("GeneratedJsonAdapter(")
            append("ShopPlantProductDetails")
            append(")")
        }
    }
}
