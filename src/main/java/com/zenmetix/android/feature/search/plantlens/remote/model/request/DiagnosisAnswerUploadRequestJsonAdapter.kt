package com.zenmetix.android.feature.search.plantlens.remote.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DiagnosisAnswerUploadRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiagnosisAnswerUploadRequest>() {
    /**
     * Option order fixes the indices matched in fromJson: 0 is id, 1 is answers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "answers")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "answers")

    override fun fromJson(reader: JsonReader): DiagnosisAnswerUploadRequest {
        var id: String? = null
        var answers: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names give -1 and are skipped with their value, so extra fields never fail
            // parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null is rejected here, while an absent key is caught only after
                // the object ends.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> answers = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answers", "answers", reader)
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which becomes a missing-property error.
        return DiagnosisAnswerUploadRequest(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            answers = answers ?: throw Util.missingProperty("answers", "answers", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: DiagnosisAnswerUploadRequest?) {
        // This adapter never writes null; callers must wrap it in nullSafe() for nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("answers")
        mapOfStringStringAdapter.toJson(writer, value.answers)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("DiagnosisAnswerUploadRequest").append(')')
    }
}
