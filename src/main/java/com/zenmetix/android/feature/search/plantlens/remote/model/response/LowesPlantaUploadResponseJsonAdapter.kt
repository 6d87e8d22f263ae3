package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for LowesPlantaUploadResponse, with JSON keys equal to the property names.
 */
class LowesPlantaUploadResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<LowesPlantaUploadResponse>() {
    /**
     * Index 0 sets bit 1 and index 1 sets bit 2 in mask0; keep this order in step with the bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("imageAnalysisData",
            "imageUploadData")

    private val nullableImageAnalysisDataAdapter: JsonAdapter<ImageAnalysisData?> =
            moshi.adapter(ImageAnalysisData::class.java, emptySet(), "imageAnalysisData")

    private val nullableImageUploadDataAdapter: JsonAdapter<ImageUploadData?> =
            moshi.adapter(ImageUploadData::class.java, emptySet(), "imageUploadData")

    /**
     * Cached synthetic constructor; Volatile makes a set value visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<LowesPlantaUploadResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LowesPlantaUploadResponse)"

    override fun fromJson(reader: JsonReader): LowesPlantaUploadResponse {
        var imageAnalysisData: ImageAnalysisData? = null
        var imageUploadData: ImageUploadData? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    imageAnalysisData = nullableImageAnalysisDataAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    imageUploadData = nullableImageUploadDataAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0x1 and 0x2 cleared, meaning both keys appeared, even if their values
        // were null.
        if (mask0 == -4) {
            return LowesPlantaUploadResponse(imageAnalysisData, imageUploadData)
        }
        // Some properties were absent: the synthetic constructor applies their defaults.
        val localConstructor: Constructor<LowesPlantaUploadResponse> = this.constructorRef
                ?: LowesPlantaUploadResponse::class.java.getDeclaredConstructor(
                        ImageAnalysisData::class.java, ImageUploadData::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // Bits still set in mask0 tell the constructor which arguments to replace with their
        // defaults.
        return localConstructor.newInstance(imageAnalysisData, imageUploadData, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: LowesPlantaUploadResponse?) {
        // Null input is rejected instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageAnalysisData")
        nullableImageAnalysisDataAdapter.toJson(writer, value_.imageAnalysisData)
        writer.name("imageUploadData")
        nullableImageUploadDataAdapter.toJson(writer, value_.imageUploadData)
        writer.endObject()
    }
}
