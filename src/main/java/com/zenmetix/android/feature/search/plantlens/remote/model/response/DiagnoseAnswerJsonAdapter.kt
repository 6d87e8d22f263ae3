package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class DiagnoseAnswerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiagnoseAnswer>() {
    /**
     * Index order here must match the when branches in fromJson; selectName returns the position,
     * or -1 for unknown names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "image", "subtitle", "title"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableDiagnoseLicenseImageAdapter: JsonAdapter<DiagnoseLicenseImage?> =
        moshi.adapter(DiagnoseLicenseImage::class.java, emptySet(), "image")

    @Volatile
    private var constructorRef: Constructor<DiagnoseAnswer>? = null

    override fun toString(): String {
        return buildString(36) { append("GeneratedJsonAdapter(DiagnoseAnswer)") }
    }

    /**
     * Unknown names are skipped, so extra fields from the server never fail parsing.
     */
    override fun fromJson(reader: JsonReader): DiagnoseAnswer {
        reader.beginObject()
        var id: String? = null
        var image: DiagnoseLicenseImage? = null
        var subtitle: String? = null
        var title: String? = null
        // One bit per property; a cleared bit marks a property that was present in the JSON
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }

                1 -> {
                    image = nullableDiagnoseLicenseImageAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }

                2 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }

                3 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
            }
        }
        reader.endObject()

        // All four low bits cleared means every property was present, so the primary constructor
        // can be used without the default-filling path.
        if (mask0 == 0xfffffff0.toInt()) {
            return DiagnoseAnswer(
                id,
                image,
                subtitle,
                title,
            )
        } else {
            // The synthetic defaults constructor takes the four values, the mask and a marker; set
            // bits tell it which parameters to replace with their defaults.
            val localConstructor: Constructor<DiagnoseAnswer> =
                constructorRef ?: DiagnoseAnswer::class.java.getDeclaredConstructor(
                    String::class.java,
                    DiagnoseLicenseImage::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    // Caching is racy but harmless: concurrent callers may each look up the same
                    // constructor and store an equal value.
                    constructorRef = it
                }

            // Example: only "id" present gives a mask of 0xfffffffe, so image, subtitle and title
            // take their declared defaults.
            return localConstructor.newInstance(
                id,
                image,
                subtitle,
                title,
                mask0,
                null
            )
        }
    }

    /**
     * Null properties are written as explicit JSON nulls rather than omitted, subject to the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: DiagnoseAnswer?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("image")
        nullableDiagnoseLicenseImageAdapter.toJson(writer, value_.image)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
