package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlantListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PlantListResponse>() {
    /**
     * Indices returned by selectName follow this order, so the when branches below must stay in
     * step with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imageAnalysisData",
            "imageUploadData", "plantListData")

    private val nullableImageAnalysisDataAdapter: JsonAdapter<ImageAnalysisData?> =
            moshi.adapter(ImageAnalysisData::class.java, emptySet(), "imageAnalysisData")

    private val nullableImageUploadDataAdapter: JsonAdapter<ImageUploadData?> =
            moshi.adapter(ImageUploadData::class.java, emptySet(), "imageUploadData")

    private val nullablePlantListDataAdapter: JsonAdapter<PlantListData?> =
            moshi.adapter(PlantListData::class.java, emptySet(), "plantListData")

    override fun toString(): String = "GeneratedJsonAdapter(PlantListResponse)"

    /**
     * Any field missing from the JSON, or sent as null, stays null, since the constructor here
     * takes all three values directly with no defaults to fill in.
     */
    override fun fromJson(reader: JsonReader): PlantListResponse {
        var imageAnalysisData: ImageAnalysisData? = null
        var imageUploadData: ImageUploadData? = null
        var plantListData: PlantListData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options, which lets unknown keys through
            // without failing the parse.
            when (reader.selectName(options)) {
                0 -> imageAnalysisData = nullableImageAnalysisDataAdapter.fromJson(reader)
                1 -> imageUploadData = nullableImageUploadDataAdapter.fromJson(reader)
                2 -> plantListData = nullablePlantListDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PlantListResponse(
                imageAnalysisData = imageAnalysisData,
                imageUploadData = imageUploadData,
                plantListData = plantListData
        )
    }

    /**
     * All three keys are always written, with JSON null for absent values, so output keeps the
     * same shape whatever is set.
     */
    override fun toJson(writer: JsonWriter, value_: PlantListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageAnalysisData")
        nullableImageAnalysisDataAdapter.toJson(writer, value_.imageAnalysisData)
        writer.name("imageUploadData")
        nullableImageUploadDataAdapter.toJson(writer, value_.imageUploadData)
        writer.name("plantListData")
        nullablePlantListDataAdapter.toJson(writer, value_.plantListData)
        writer.endObject()
    }
}
