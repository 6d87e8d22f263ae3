package com.zenmetix.android.feature.vpdquotes.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes only the enabled key; any other key in the object is skipped on read.
 */
class AdditionalServicesBaymaxConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<AdditionalServicesBaymaxConfig>() {

    /**
     * Options lets selectName match the key by index, so 0 below means enabled and -1 means any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enabled")
    private val listOfAdditionalServiceAdapter: JsonAdapter<List<AdditionalService>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AdditionalService::class.java
            ),
            emptySet(),
            "enabled"
        )

    override fun toString(): String =
        buildString(52) {
            append("GeneratedJsonAdapter(").append("AdditionalServicesBaymaxConfig").append(')')
        }


    override fun fromJson(reader: JsonReader): AdditionalServicesBaymaxConfig {
        var enabled: List<AdditionalService>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its value must be skipped, or the reader would be left
                    // inside the unknown entry.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for enabled is rejected here, distinct from the key
                    // being absent, which fails after endObject.
                    enabled =
                        this.listOfAdditionalServiceAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "enabled",
                                "enabled",
                                reader
                            )
                }
            }
        }
        reader.endObject()
        // If enabled never appeared the object is still fully consumed before missingProperty
        // throws, so the error reports the reader position after the object.
        return AdditionalServicesBaymaxConfig(
            enabled = enabled
                ?: throw Util.missingProperty(
                    "enabled",
                    "enabled",
                    reader
                )
        )
    }

    override fun toJson(writer: JsonWriter, value: AdditionalServicesBaymaxConfig?) {
        // A null value is refused rather than written as JSON null; nullSafe() is the way to allow
        // it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        listOfAdditionalServiceAdapter.toJson(writer, value.enabled)
        writer.endObject()
    }
}
