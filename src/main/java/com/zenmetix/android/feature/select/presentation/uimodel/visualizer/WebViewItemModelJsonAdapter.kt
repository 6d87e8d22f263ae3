package com.zenmetix.android.feature.select.presentation.uimodel.visualizer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * All three properties are nullable and have no defaults, so no mask or reflective constructor is
 * needed.
 */
class WebViewItemModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WebViewItemModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "data", "type", "event"
    )
    private val nullableDataAdapter: JsonAdapter<Data?> =
        moshi.adapter(Data::class.java, emptySet(), "data")
    /**
     * Shared by both type and event. The name only labels error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")
    override fun fromJson(reader: JsonReader): WebViewItemModel {
        reader.beginObject()
        // Missing keys stay null, so an empty object gives a model with all three fields null.
        var data: Data? = null
        var type: String? = null
        var event: String? = null
        while (reader.hasNext()) {
            // Indexes 0 to 2 follow the order of options. There is no else branch, because
            // selectName returns only -1 or a valid index.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Delegates to the adapter Moshi resolves for Data. A JSON null yields a null data
                // field, not an exception.
                0 -> data = nullableDataAdapter.fromJson(reader)
                1 -> type = nullableStringAdapter.fromJson(reader)
                2 -> event = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return WebViewItemModel(data, type, event)
    }

    /**
     * A null model throws. Use nullSafe() when nulls must be written.
     */
    override fun toJson(writer: JsonWriter, value_: WebViewItemModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDataAdapter.toJson(writer, value_.data)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("event")
        nullableStringAdapter.toJson(writer, value_.event)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WebViewItemModel)"

}
