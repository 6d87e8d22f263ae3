package com.zenmetix.android.aux_search.models.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class QnAResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<QnAResponse>() {
  /**
   * Indices below follow this order: question 0, questionNumber 1, type 2,
   * conversationalQnAfilters 3.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("question", "questionNumber", "type", "conversationalQnAfilters")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "question")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "questionNumber")

  /**
   * The parameterized List type lets Moshi build each element with the QnAFilter adapter.
   */
  private val nullableListOfQnAFilterAdapter: JsonAdapter<List<QnAFilter>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, QnAFilter::class.java), emptySet(),
          "conversationalQnAfilters")

  override fun fromJson(reader: JsonReader): QnAResponse {
    var question: String? = null
    var questionNumber: Int? = null
    var type: String? = null
    var conversationalQnAfilters: List<QnAFilter>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Repeated keys overwrite earlier values; the last one read is kept.
      when (reader.selectName(options)) {
        0 -> question = nullableStringAdapter.fromJson(reader)

        1 -> questionNumber = nullableIntAdapter.fromJson(reader)

        2 -> type = nullableStringAdapter.fromJson(reader)

        3 -> conversationalQnAfilters = nullableListOfQnAFilterAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped with their whole value, including nested objects or arrays.
          reader.skipValue()
        }
      }
    }
    // Missing keys leave their fields null, so an empty object yields a response with all fields
    // null.
    reader.endObject()
    return QnAResponse(
        question = question,
        questionNumber = questionNumber,
        type = type,
        conversationalQnAfilters = conversationalQnAfilters
    )
  }

  override fun toJson(writer: JsonWriter, value_: QnAResponse?) {
    if (value_ == null) {
      // Null input throws; wrap this adapter with nullSafe() to allow writing null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("question")
    nullableStringAdapter.toJson(writer, value_.question)
    writer.name("questionNumber")
    nullableIntAdapter.toJson(writer, value_.questionNumber)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    // A null filter list is written as an explicit JSON null, not an empty array.
    writer.name("conversationalQnAfilters")
    nullableListOfQnAFilterAdapter.toJson(writer, value_.conversationalQnAfilters)
    writer.endObject()
  }

  /**
   * 33 is the exact length of the text built for QnAResponse.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("QnAResponse").append(')')
  }
}
