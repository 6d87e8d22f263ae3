package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DiagnosisInstructionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DiagnosisInstruction>() {
  /**
   * Index 0 is title and 1 is steps, matching bits 1 and 2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "steps")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "steps")

  @Volatile
  private var constructorRef: Constructor<DiagnosisInstruction>? = null

  override fun toString(): String = "GeneratedJsonAdapter(DiagnosisInstruction)"

  override fun fromJson(reader: JsonReader): DiagnosisInstruction {
    var title: String? = null
    var steps: List<String>? = null
    // Starts as all ones; reading title clears bit 1 and steps clears bit 2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          steps = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
      }
    }
    reader.endObject()
    // Every field was read; otherwise the still-set bits tell the default constructor which to fill in.
    if (mask0 == 0xFFFFFFFC.toInt()) {
      return DiagnosisInstruction(
          title,
          steps
      )
    }
    // Cached after the first partial object so reflection runs once per adapter.
    val localConstructor: Constructor<DiagnosisInstruction> = this.constructorRef ?:
        DiagnosisInstruction::class.java.getDeclaredConstructor(String::class.java,
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Passing mask0 lets the default constructor substitute defaults only for keys that were
    // absent.
    return localConstructor.newInstance(
        title,
        steps,
        mask0,
        null
    )
  }

  /**
   * A null value throws here; callers must wrap the adapter with nullSafe to accept null.
   */
  override fun toJson(writer: JsonWriter, value_: DiagnosisInstruction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("steps")
    nullableListOfStringAdapter.toJson(writer, value_.steps)
    writer.endObject()
  }
}
