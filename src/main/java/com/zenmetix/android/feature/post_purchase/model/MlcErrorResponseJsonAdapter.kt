package com.zenmetix.android.feature.post_purchase.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class MlcErrorResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MlcErrorResponse>() {
    /**
     * Index 0 is code and 1 is status; these positions must stay in step with the when branches
     * below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "status")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "code")

    override fun fromJson(reader: JsonReader): MlcErrorResponse {
        var code: String? = null
        var status: String? = null

        // Both fields start null, so an empty object yields MlcErrorResponse(null, null), which
        // mapError treats as no match.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = nullableStringAdapter.fromJson(reader)
                1 -> status = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return MlcErrorResponse(
            code = code,
            status = status
        )
    }

    override fun toJson(writer: JsonWriter, value: MlcErrorResponse?) {
        // Writing a null top-level value throws instead of emitting JSON null; wrap with
        // nullSafe() when nulls are possible.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null fields are still written as explicit JSON nulls, so both keys always appear.
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MlcErrorResponse)"
}
