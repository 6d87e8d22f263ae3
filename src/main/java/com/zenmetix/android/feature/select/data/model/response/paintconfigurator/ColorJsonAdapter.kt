package com.zenmetix.android.feature.select.data.model.response.paintconfigurator

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Parsing fails on any absent or null field, because the Color constructor needs all six.
 */
class ColorJsonAdapter(moshi: Moshi) : JsonAdapter<Color>() {
    /**
     * The index of each name here must match the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("colorName",
        "colorNumber", "rgb", "colorFamily", "colorCollection", "hex")

    /**
     * One String adapter serves all six fields; the "colorName" argument only labels errors.
     */
    private val stringAdapter: JsonAdapter<String>
            = moshi.adapter<String>(String::class.java, emptySet(), "colorName")

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Color").append(')')
    }

    override fun fromJson(reader: JsonReader): Color {
        var colorName: String? = null
        var colorNumber: String? = null
        var rgb: String? = null
        var colorFamily: String? = null
        var colorCollection: String? = null
        var hex: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is rejected at once, naming the field and the reader path.
                0 -> {
                    colorName = stringAdapter.fromJson(reader)
                    colorName ?: throw Util.unexpectedNull("colorName", "colorName",
                        reader)
                }
                1 -> {
                    colorNumber = stringAdapter.fromJson(reader)
                    colorNumber ?: throw Util.unexpectedNull("colorNumber", "colorNumber",
                        reader)
                }
                2 -> {
                    rgb = stringAdapter.fromJson(reader)
                    rgb ?: throw Util.unexpectedNull("rgb", "rgb", reader)
                }
                3 -> {
                    colorFamily = stringAdapter.fromJson(reader)
                    colorFamily ?: throw Util.unexpectedNull("colorFamily", "colorFamily",
                        reader)
                }
                4 -> {
                    colorCollection = stringAdapter.fromJson(reader)
                    colorCollection ?: throw Util.unexpectedNull("colorCollection", "colorCollection",
                        reader)
                }
                5 -> {
                    hex = stringAdapter.fromJson(reader)
                    hex ?: throw Util.unexpectedNull("hex", "hex", reader)
                }
                -1 -> {
                    // Unknown keys are skipped so that additional fields are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared is still null here and raises a missing-property error; for
        // example, an object without "hex" fails even when the other five are present.
        return Color(
            colorName = colorName ?: throw Util.missingProperty("colorName", "colorName", reader),
            colorNumber = colorNumber ?: throw Util.missingProperty("colorNumber", "colorNumber", reader),
            rgb = rgb ?: throw Util.missingProperty("rgb", "rgb", reader),
            colorFamily = colorFamily ?: throw Util.missingProperty("colorFamily", "colorFamily", reader),
            colorCollection = colorCollection ?: throw Util.missingProperty("colorCollection", "colorCollection",
                reader), hex = hex ?: throw Util.missingProperty("hex", "hex", reader)
        )
    }

    /**
     * Writing a null Color throws; callers wrap the adapter in nullSafe() to allow it.
     */
    override fun toJson(writer: JsonWriter, value_: Color?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("colorName")
        stringAdapter.toJson(writer, value_.colorName)
        writer.name("colorNumber")
        stringAdapter.toJson(writer, value_.colorNumber)
        writer.name("rgb")
        stringAdapter.toJson(writer, value_.rgb)
        writer.name("colorFamily")
        stringAdapter.toJson(writer, value_.colorFamily)
        writer.name("colorCollection")
        stringAdapter.toJson(writer, value_.colorCollection)
        writer.name("hex")
        stringAdapter.toJson(writer, value_.hex)
        writer.endObject()
    }
}
