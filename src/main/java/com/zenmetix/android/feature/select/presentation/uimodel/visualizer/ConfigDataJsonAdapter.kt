package com.zenmetix.android.feature.select.presentation.uimodel.visualizer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter for [ConfigData]; every field is nullable.
 */
class ConfigDataJsonAdapter(moshi: Moshi): JsonAdapter<ConfigData>() {
    /**
     * Index order here must match the branches in fromJson; reordering these names reassigns
     * values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "finalPrice",
            "configurableVersion",
            "configItemCategory",
            "configurableCatalogId",
            "isPricingConfigurable",
            "visualizedImageUrl"
        )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "finalPrice")
    /**
     * The boxed Boolean type lets a JSON null or an absent key stay null instead of false.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isPricingConfigurable")



    /**
     * Keys absent from the object leave their field null, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ConfigData = reader.run {
        var finalPrice: String? = null
        var configurableVersion: String? = null
        var configItemCategory: String? = null
        var configurableCatalogId: String? = null
        var isPricingConfigurable: Boolean? = null
        var visualizedImageUrl: String? = null

        beginObject()
        while (hasNext()) {
            // Returns -1 for any name not in options.
            when(selectName(options)) {
                0 -> finalPrice = nullableStringAdapter.fromJson(this)
                1 -> configurableVersion = nullableStringAdapter.fromJson(this)
                2 -> configItemCategory = nullableStringAdapter.fromJson(this)
                3 -> configurableCatalogId = nullableStringAdapter.fromJson(this)
                4 -> isPricingConfigurable = nullableBooleanAdapter.fromJson(this)
                5 -> visualizedImageUrl = nullableStringAdapter.fromJson(this)
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields in the payload
                    // never fail the read.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()

        ConfigData(
            finalPrice = finalPrice,
            configurableVersion = configurableVersion,
            configItemCategory = configItemCategory,
            configurableCatalogId = configurableCatalogId,
            isPricingConfigurable = isPricingConfigurable,
            visualizedImageUrl = visualizedImageUrl,
        )
    }

    override fun toJson(writer: JsonWriter, value: ConfigData?) {
        // Make sure it's not null
        if (value == null) {
            // A null value has no object to write; callers that may pass null need the nullSafe
            // wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written in the same order as options, with null fields passed to the
        // nullable adapters.
        writer.beginObject()
        writer.name("finalPrice")
        nullableStringAdapter.toJson(writer, value.finalPrice)
        writer.name("configurableVersion")
        nullableStringAdapter.toJson(writer, value.configurableVersion)
        writer.name("configItemCategory")
        nullableStringAdapter.toJson(writer, value.configItemCategory)
        writer.name("configurableCatalogId")
        nullableStringAdapter.toJson(writer, value.configurableCatalogId)
        writer.name("isPricingConfigurable")
        nullableBooleanAdapter.toJson(writer, value.isPricingConfigurable)
        writer.name("visualizedImageUrl")
        nullableStringAdapter.toJson(writer, value.visualizedImageUrl)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConfigData)"
}
