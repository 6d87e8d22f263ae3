package com.zenmetix.android.feature.search.plantlens.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PlantaHealthAssessmentRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlantaHealthAssessmentRequest>() {
    /**
     * Only "imageIds" is recognised, at index 0; every other name is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imageIds")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "imageIds")

    override fun fromJson(reader: JsonReader): PlantaHealthAssessmentRequest {
        var imageIds: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for imageIds throws at once rather than waiting for the
                // missing-property check.
                0 -> imageIds = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageIds", "imageIds", reader)
            }
        }
        reader.endObject()
        return PlantaHealthAssessmentRequest(
            imageIds = imageIds ?: throw Util.missingProperty("imageIds", "imageIds", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: PlantaHealthAssessmentRequest?) {
        // Null values are refused; wrap with nullSafe() to allow them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageIds")
        listOfStringAdapter.toJson(writer, value.imageIds)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("PlantaHealthAssessmentRequest").append(')')
    }
}
