package com.zenmetix.android.feature.select.presentation.uimodel.visualizer

import com.zenmetix.android.common_components.addtocart.models.service.request.FulFillment
import com.zenmetix.android.common_components.addtocart.models.service.request.ItemConfigAttr
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Data>() {
    /**
     * selectName returns the index into this list. The when branches and the mask bits rely on
     * this exact order, so reordering or inserting names breaks parsing.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "omniItemId", "brand", "description", "imageUrl", "itemNumber", "vendorNumber",
        "modelId", "finalPrice", "priceUsageType", "quantity", "collectionId", "itemConfigAttr",
        "fulfillments", "configData", "action", "finderType", "isBulkPaint", "isTintedPaint"
    )

    /**
     * One String adapter serves every string field. The name passed only labels the adapter for
     * error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "omniItemId")

    /**
     * Boxed Double keeps JSON null distinct from 0.0.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "finalPrice")

    /**
     * Boxed Int keeps JSON null distinct from 0.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "quantity")

    /**
     * Parameterized List type so elements are read as ItemConfigAttr and not as maps.
     */
    private val nullableListOfItemConfigAttrAdapter: JsonAdapter<List<ItemConfigAttr>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ItemConfigAttr::class.java),
            emptySet(), "itemConfigAttr"
        )

    private val nullableListOfFulFillmentAdapter: JsonAdapter<List<FulFillment>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, FulFillment::class.java),
            emptySet(), "fulfillments"
        )

    private val nullableConfigDataAdapter: JsonAdapter<ConfigData?> =
        moshi.adapter(ConfigData::class.java, emptySet(), "configData")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isBulkPaint")

    /**
     * Volatile so one thread's cached lookup is visible to others. Two threads racing may both do
     * the reflective lookup, which only repeats harmless work.
     */
    @Volatile
    private var constructorRef: Constructor<Data>? = null

    /**
     * Fails if the next token is not an object. A JSON null here throws unless the adapter is
     * wrapped with nullSafe().
     */
    override fun fromJson(reader: JsonReader): Data {
        reader.beginObject()

        var parsedOmniItemId: String? = null
        var parsedBrand: String? = null
        var parsedDescription: String? = null
        var parsedImageUrl: String? = null
        var parsedItemNumber: String? = null
        var parsedVendorNumber: String? = null
        var parsedModelId: String? = null
        var parsedFinalPrice: Double? = null
        var parsedPriceUsageType: String? = null
        var parsedQuantity: Int? = null
        var parsedCollectionId: String? = null
        var parsedItemConfigAttr: List<ItemConfigAttr>? = null
        var parsedFulfillments: List<FulFillment>? = null
        var parsedConfigData: ConfigData? = null
        var parsedAction: String? = null
        var parsedFinderType: String? = null
        var parsedIsBulkPaint: Boolean? = null
        var parsedIsTintedPaint: Boolean? = null

        // Starts with every bit set. Bit n stands for constructor parameter n, and a cleared bit
        // means the key was present in the JSON. Only parameters 10 to 17 ever get cleared, so
        // parameters 0 to 9 always count as absent.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Keys 0 to 9 set no mask bit. A missing key and an explicit null both leave null
                // here.
                0 -> parsedOmniItemId = nullableStringAdapter.fromJson(reader)
                1 -> parsedBrand = nullableStringAdapter.fromJson(reader)
                2 -> parsedDescription = nullableStringAdapter.fromJson(reader)
                3 -> parsedImageUrl = nullableStringAdapter.fromJson(reader)
                4 -> parsedItemNumber = nullableStringAdapter.fromJson(reader)
                5 -> parsedVendorNumber = nullableStringAdapter.fromJson(reader)
                6 -> parsedModelId = nullableStringAdapter.fromJson(reader)
                7 -> parsedFinalPrice = nullableDoubleAdapter.fromJson(reader)
                8 -> parsedPriceUsageType = nullableStringAdapter.fromJson(reader)
                9 -> parsedQuantity = nullableIntAdapter.fromJson(reader)
                // Only keys from here on clear mask bits. A key with an explicit null still counts
                // as present, so it gets null and not the default.
                10 -> {
                    parsedCollectionId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    parsedItemConfigAttr = nullableListOfItemConfigAttrAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    parsedFulfillments = nullableListOfFulFillmentAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    parsedConfigData = nullableConfigDataAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    parsedAction = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    parsedFinderType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8000.inv()
                }
                16 -> {
                    parsedIsBulkPaint = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x10000.inv()
                }
                17 -> {
                    parsedIsTintedPaint = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x20000.inv()
                }
                else -> continue
            }
        }
        // A duplicate key overwrites the earlier value, and the last one wins.
        reader.endObject()
        // Every property with a default value was present, so the primary constructor can be used
        if (mask == -261121) {
            return Data(
                omniItemId = parsedOmniItemId,
                brand = parsedBrand,
                description = parsedDescription,
                imageUrl = parsedImageUrl,
                itemNumber = parsedItemNumber,
                vendorNumber = parsedVendorNumber,
                modelId = parsedModelId,
                finalPrice = parsedFinalPrice,
                priceUsageType = parsedPriceUsageType,
                quantity = parsedQuantity,
                collectionId = parsedCollectionId,
                itemConfigAttr = parsedItemConfigAttr,
                fulfillments = parsedFulfillments,
                configData = parsedConfigData,
                action = parsedAction,
                finderType = parsedFinderType,
                isBulkPaint = parsedIsBulkPaint,
                isTintedPaint = parsedIsTintedPaint,
            )
        }

        // Otherwise go through the synthetic defaults constructor, passing the mask of absent properties
        val constructor: Constructor<Data> = this.constructorRef
            ?: Data::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Double::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                List::class.java,
                List::class.java,
                ConfigData::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // Passes the mask so that Data's own defaults replace each parameter whose bit is still
        // set. The trailing null fills the marker parameter. Argument order must match the Options
        // order and the parameter types above.
        val instance: Data = constructor.newInstance(
            parsedOmniItemId,
            parsedBrand,
            parsedDescription,
            parsedImageUrl,
            parsedItemNumber,
            parsedVendorNumber,
            parsedModelId,
            parsedFinalPrice,
            parsedPriceUsageType,
            parsedQuantity,
            parsedCollectionId,
            parsedItemConfigAttr,
            parsedFulfillments,
            parsedConfigData,
            parsedAction,
            parsedFinderType,
            parsedIsBulkPaint,
            parsedIsTintedPaint,
            mask,
            null
        )
        return instance
    }

    /**
     * Every property is written, including nulls. Whether a null key appears in the output depends
     * on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Data?) {
        // Null is rejected, so callers must use nullSafe() to write a null Data.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("omniItemId")
        nullableStringAdapter.toJson(writer, value_.omniItemId)
        writer.name("brand")
        nullableStringAdapter.toJson(writer, value_.brand)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("itemNumber")
        nullableStringAdapter.toJson(writer, value_.itemNumber)
        writer.name("vendorNumber")
        nullableStringAdapter.toJson(writer, value_.vendorNumber)
        writer.name("modelId")
        nullableStringAdapter.toJson(writer, value_.modelId)
        writer.name("finalPrice")
        nullableDoubleAdapter.toJson(writer, value_.finalPrice)
        writer.name("priceUsageType")
        nullableStringAdapter.toJson(writer, value_.priceUsageType)
        writer.name("quantity")
        nullableIntAdapter.toJson(writer, value_.quantity)
        writer.name("collectionId")
        nullableStringAdapter.toJson(writer, value_.collectionId)
        writer.name("itemConfigAttr")
        nullableListOfItemConfigAttrAdapter.toJson(writer, value_.itemConfigAttr)
        writer.name("fulfillments")
        nullableListOfFulFillmentAdapter.toJson(writer, value_.fulfillments)
        writer.name("configData")
        nullableConfigDataAdapter.toJson(writer, value_.configData)
        writer.name("action")
        nullableStringAdapter.toJson(writer, value_.action)
        writer.name("finderType")
        nullableStringAdapter.toJson(writer, value_.finderType)
        writer.name("isBulkPaint")
        nullableBooleanAdapter.toJson(writer, value_.isBulkPaint)
        writer.name("isTintedPaint")
        nullableBooleanAdapter.toJson(writer, value_.isTintedPaint)
        writer.endObject()
    }

    /**
     * Shown in Moshi error messages and debugging output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Data)"

}
