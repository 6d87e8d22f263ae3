package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter that reads and writes this response as a JSON object whose payload key is "data",
 * while the Kotlin property is diagnoseQuestions.
 */
class LowesPlantaDiagnoseQuestionsResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<LowesPlantaDiagnoseQuestionsResponse>() {
    /**
     * Order matters: selectName returns the index into this list, and each index maps to a fixed
     * bit in mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "status", "hasError",
            "type", "errorMessage", "errorStatus", "errorType")

    private val nullableDiagnoseQuestionsAdapter: JsonAdapter<DiagnoseQuestions?> =
            moshi.adapter(DiagnoseQuestions::class.java, emptySet(), "diagnoseQuestions")

    /**
     * Boxed Int so a JSON null stays null; status and errorStatus share this adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "status")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasError")

    /**
     * One String adapter serves type, errorMessage and errorType.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "type")

    /**
     * Looked up once by reflection and cached; a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LowesPlantaDiagnoseQuestionsResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LowesPlantaDiagnoseQuestionsResponse)"

    override fun fromJson(reader: JsonReader): LowesPlantaDiagnoseQuestionsResponse {
        var diagnoseQuestions: DiagnoseQuestions? = null
        var status: Int? = null
        var hasError: Boolean? = null
        var type: String? = null
        var errorMessage: String? = null
        var errorStatus: Int? = null
        var errorType: String? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    diagnoseQuestions = nullableDiagnoseQuestionsAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    hasError = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    errorMessage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    errorStatus = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    errorType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -128 is -1 with the low seven bits cleared (0x7F), so every one of the seven keys was
        // present and the plain constructor can be used.
        if (mask0 == -128) {
            return LowesPlantaDiagnoseQuestionsResponse(diagnoseQuestions, status, hasError, type,
                    errorMessage, errorStatus, errorType)
        }
        // Some properties were absent: the synthetic constructor applies their defaults.
        val localConstructor: Constructor<LowesPlantaDiagnoseQuestionsResponse> = this.constructorRef
                ?: LowesPlantaDiagnoseQuestionsResponse::class.java.getDeclaredConstructor(
                        DiagnoseQuestions::class.java, Int::class.javaObjectType,
                        Boolean::class.javaObjectType, String::class.java, String::class.java,
                        Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter; mask0 tells the constructor which
        // arguments to replace with defaults.
        return localConstructor.newInstance(diagnoseQuestions, status, hasError, type, errorMessage,
                errorStatus, errorType, mask0, null)
    }

    /**
     * Writes every property, including nulls, depending on the writer's serializeNulls setting; a
     * present key that is null reads back the same as its default.
     */
    override fun toJson(writer: JsonWriter, value_: LowesPlantaDiagnoseQuestionsResponse?) {
        if (value_ == null) {
            // A null response object cannot be written directly; nullSafe() handles that case.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The JSON key is "data", matching options index 0, not the property name.
        writer.name("data")
        nullableDiagnoseQuestionsAdapter.toJson(writer, value_.diagnoseQuestions)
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
}
