package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Adapter for Symptoms. Bit 0 of the mask stands for "description" and bit 1 for "list".
 */
class SymptomsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Symptoms>() {
  private val options: JsonReader.Options = JsonReader.Options.of("description", "list")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "list")

  @Volatile
  private var constructorRef: Constructor<Symptoms>? = null

  override fun fromJson(reader: JsonReader): Symptoms {
    // For example, if only "description" arrives, the mask ends at 0xfffffffe. That is not
    // 0xfffffffc, so "list" is left to its default through the synthetic constructor.
    var mask0 = -1
    var description: String? = null
    var list: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          list = nullableListOfStringAdapter.fromJson(reader)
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
    // 0xfffffffc means both low bits are cleared, so both fields came from the JSON.
    return if (mask0 == 0xfffffffc.toInt()) {
      Symptoms(
        description = description,
        list = list
      )
    } else {
      // The parameter order must match the Symptoms constructor: String, List, the int mask, then
      // the marker.
      val localConstructor: Constructor<Symptoms> = this.constructorRef ?:
          Symptoms::class.java.getDeclaredConstructor(String::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          description,
          list,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Symptoms?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("list")
    nullableListOfStringAdapter.toJson(writer, value_.list)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Symptoms").append(')') }
}
