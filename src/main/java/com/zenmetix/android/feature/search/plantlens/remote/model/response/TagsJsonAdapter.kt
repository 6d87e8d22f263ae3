package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Adapter for Tags. "answers" and "analysis" share one list adapter, because both are
 * List<String>?.
 */
class TagsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Tags>() {
  private val options: JsonReader.Options = JsonReader.Options.of("answers", "analysis")

  private val nullableListOfStringAdapter:
      JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "answers")

  @Volatile
  private var constructorRef: Constructor<Tags>? = null

  override fun fromJson(reader: JsonReader): Tags {
    // Bit 0 tracks "answers" and bit 1 tracks "analysis". A bit is cleared when its key is read,
    // even if the value is null.
    var mask0 = -1
    var answers: List<String>? = null
    var analysis: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          answers = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          analysis = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both keys present the mask is 0xfffffffc, and the plain constructor is used without
    // reflection.
    return if (mask0 == 0xfffffffc.toInt()) {
      Tags(
        answers = answers,
        analysis = analysis
      )
    } else {
      // The cached synthetic constructor takes List, List, the mask, then the marker, in that
      // order.
      val localConstructor: Constructor<Tags> = this.constructorRef ?:
          Tags::class.java.getDeclaredConstructor(List::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          answers,
          analysis,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Tags?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("answers")
    nullableListOfStringAdapter.toJson(writer, value_.answers)
    writer.name("analysis")
    nullableListOfStringAdapter.toJson(writer, value_.analysis)
    writer.endObject()
  }

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Tags").append(')') }
}
