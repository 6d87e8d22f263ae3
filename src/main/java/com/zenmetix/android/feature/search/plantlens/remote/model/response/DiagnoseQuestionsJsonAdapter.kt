package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class DiagnoseQuestionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiagnoseQuestions>() {
    /**
     * Positions 0 to 4 in this list must stay in step with the when branches and mask bits 1, 2,
     * 4, 8 and 0x10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "questions", "state", "message", "diagnoses"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * The list element type is not nullable in Kotlin, but elements come from the Question adapter
     * unchecked, so a JSON null element can still end up in the list.
     */
    private val nullableListOfNullableQuestionAdapter: JsonAdapter<List<Question>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Question::class.java),
            emptySet(),
            "questions"
        )

    private val nullableListOfDiagnosesAdapter: JsonAdapter<List<Diagnoses>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Diagnoses::class.java),
            emptySet(),
            "diagnoses"
        )

    @Volatile
    private var constructorRef: Constructor<DiagnoseQuestions>? = null

    override fun toString(): String {
        return buildString(39) { append("GeneratedJsonAdapter(DiagnoseQuestions)") }
    }

    override fun fromJson(reader: JsonReader): DiagnoseQuestions {
        reader.beginObject()
        var id: String? = null
        var questions: List<Question>? = null
        var state: String? = null
        var message: String? = null
        var diagnoses: List<Diagnoses>? = null
        // One bit per property; a cleared bit marks a property that was present in the JSON
        var mask0 = -1

        // If a name appears twice, the later value wins; its mask bit is simply cleared again.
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
                    questions = nullableListOfNullableQuestionAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }

                2 -> {
                    state = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }

                3 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }

                4 -> {
                    diagnoses = nullableListOfDiagnosesAdapter.fromJson(reader)
                    // Bit 0x10 is the fifth property, diagnoses; five properties fit within the
                    // single Int mask.
                    mask0 = mask0 and (0x10.inv())
                }
            }
        }
        reader.endObject()

        // 0xffffffe0 has the low five bits cleared, meaning all five properties were present.
        if (mask0 == 0xffffffe0.toInt()) {
            return DiagnoseQuestions(
                id,
                questions,
                state,
                message,
                diagnoses,
            )
        } else {
            // List parameters are looked up as MutableList, the Java type the Kotlin List maps to
            // in the constructor signature.
            val localConstructor: Constructor<DiagnoseQuestions> =
                constructorRef ?: DiagnoseQuestions::class.java.getDeclaredConstructor(
                    String::class.java,
                    MutableList::class.java,
                    String::class.java,
                    String::class.java,
                    MutableList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }

            // Example: only "state" present gives a mask of 0xfffffffb, so the other four fields
            // take their null defaults.
            return localConstructor.newInstance(
                id,
                questions,
                state,
                message,
                diagnoses,
                mask0,
                null
            )
        }
    }

    /**
     * Fields are written in declaration order, and nulls are passed to each property adapter
     * rather than skipped.
     */
    override fun toJson(writer: JsonWriter, value_: DiagnoseQuestions?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("questions")
        nullableListOfNullableQuestionAdapter.toJson(writer, value_.questions)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("diagnoses")
        nullableListOfDiagnosesAdapter.toJson(writer, value_.diagnoses)
        writer.endObject()
    }
}
