package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

/**
 * ImageUploadResponse Data class model reader adapter
 */
class ImageUploadDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ImageUploadData>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "data", "status", "hasError", "type", "errorMessage", "errorStatus", "errorType"
    )
    /**
     * "uploadImageData" here is only the property name used in error messages; the wire key is
     * "data" from options.
     */
    private val nullableUploadImageDataAdapter: JsonAdapter<UploadImageData?> = moshi.adapter(
        UploadImageData::class.java, emptySet(), "uploadImageData"
    )
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "status"
    )
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "hasError"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "type"
    )

    @Volatile
    private var constructorRef: Constructor<ImageUploadData>? = null

    override fun fromJson(reader: JsonReader): ImageUploadData {
        reader.beginObject()
        var uploadImageData: UploadImageData? = null
        var status: Int? = null
        var hasError: Boolean? = null
        var type: String? = null
        var errorMessage: String? = null
        var errorStatus: Int? = null
        var errorType: String? = null
        // Each bit starts set and is cleared when its key appears. Bit order follows the
        // constructor parameters: 0x1 data through 0x40 errorType.
        var mask = -1

        while (reader.hasNext()) {
            // The index returned by selectName matches the order of names in options, so the
            // options list and these branches must stay aligned.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    uploadImageData = nullableUploadImageDataAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the property gets null from
                    // the JSON, not its default.
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    hasError = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    errorStatus = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    errorType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // All seven bits cleared leaves 0xFFFFFF80, meaning every property was present in the
        // JSON, so the plain constructor can be called without applying any defaults.
        return if (mask == 0xFFFFFF80.toInt()) {
            ImageUploadData(
                uploadImageData, status, hasError, type, errorMessage, errorStatus, errorType
            )
        } else {
            // Kotlin's synthetic default constructor takes the seven values, then the mask (a set
            // bit means use the default), then a marker passed as null. It is looked up once and
            // cached; a racing thread may look it up twice, which is harmless.
            val localConstructor: Constructor<ImageUploadData> =
                constructorRef ?: ImageUploadData::class.java.getDeclaredConstructor(
                    UploadImageData::class.java,
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).apply { constructorRef = this }
            // The mask tells the constructor which arguments to replace with defaults. Example:
            // only "status" present gives mask 0xFFFFFFFD, so the other six take their default of
            // null.
            localConstructor.newInstance(
                uploadImageData, status, hasError, type, errorMessage, errorStatus, errorType, mask,
                null
            )
        }
    }

    /**
     * Every property is written, including nulls, so the output always has all seven keys.
     */
    override fun toJson(writer: JsonWriter, value_: ImageUploadData?) {
        if (value_ == null) {
            // A null value fails here; wrap the adapter with nullSafe() when the value may be
            // null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableUploadImageDataAdapter.toJson(writer, value_.uploadImageData)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.name("hasError")
        nullableBooleanAdapter.toJson(writer, value_.hasError)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("errorMessage")
        nullableStringAdapter.toJson(writer, value_.errorMessage)
        writer.name("errorStatus")
        nullableIntAdapter.toJson(writer, value_.errorStatus)
        writer.name("errorType")
        nullableStringAdapter.toJson(writer, value_.errorType)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(37) { append("GeneratedJsonAdapter(ImageUploadData)") }
    }
}
