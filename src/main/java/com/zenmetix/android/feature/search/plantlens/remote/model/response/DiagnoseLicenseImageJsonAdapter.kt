package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class DiagnoseLicenseImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiagnoseLicenseImage>() {
    /**
     * The order of these names fixes the indices 0 and 1 used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "license", "url"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "license")

    @Volatile
    private var constructorRef: Constructor<DiagnoseLicenseImage>? = null

    override fun toString(): String {
        return buildString(42) { append("GeneratedJsonAdapter(DiagnoseLicenseImage)") }
    }

    override fun fromJson(reader: JsonReader): DiagnoseLicenseImage {
        reader.beginObject()
        var license: String? = null
        var url: String? = null
        // One bit per property; a cleared bit marks a property that was present in the JSON
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    license = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }

                1 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
            }
        }
        reader.endObject()

        // 0xfffffffc means both low bits were cleared, so both fields were present in the JSON.
        if (mask0 == 0xfffffffc.toInt()) {
            return DiagnoseLicenseImage(
                license,
                url,
            )
        } else {
            // Reached when either field is missing. The defaults constructor fills the fields
            // whose mask bit is still set.
            val localConstructor: Constructor<DiagnoseLicenseImage> =
                constructorRef ?: DiagnoseLicenseImage::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }

            // Example: only "url" present leaves bit 0 set, mask 0xfffffffe, so license takes its
            // default.
            return localConstructor.newInstance(
                license,
                url,
                mask0,
                null
            )
        }
    }

    /**
     * A null value_ throws NullPointerException; callers must wrap the adapter with nullSafe() to
     * accept null.
     */
    override fun toJson(writer: JsonWriter, value_: DiagnoseLicenseImage?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("license")
        nullableStringAdapter.toJson(writer, value_.license)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
