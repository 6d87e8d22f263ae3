package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Adapter for Soil with one field, "recommended". Names not listed in options are skipped, so
 * extra server fields never fail parsing.
 */
class SoilJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Soil>() {
  private val options: JsonReader.Options = JsonReader.Options.of("recommended")

  private val nullableListOfNullableStringAdapter:
      JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "recommended")

  @Volatile
  private var constructorRef: Constructor<Soil>? = null

  override fun fromJson(reader: JsonReader): Soil {
    // Starts as all ones. Bit 0 is cleared once "recommended" is read, so a set bit means that
    // parameter should take its Kotlin default.
    var mask0 = -1
    var recommended: List<String?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          recommended = nullableListOfNullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null counts as
          // supplied rather than defaulted.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only when every field was seen can the normal constructor be called directly; otherwise the
    // synthetic default constructor fills the gaps.
    return if (mask0 == 0xfffffffe.toInt()) {
      Soil(
        recommended = recommended
      )
    } else {
      // The synthetic constructor takes the fields, then the mask, then a marker. It is looked up
      // once and cached; a race between threads only repeats the lookup.
      val localConstructor: Constructor<Soil> = this.constructorRef ?:
          Soil::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          recommended,
          mask0,
          null
      )
    }
  }

  /**
   * Top-level null is rejected; callers writing nullable values must wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: Soil?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every field is always written, with null written as JSON null, so absent and null input both
    // come back out as "recommended": null.
    writer.name("recommended")
    nullableListOfNullableStringAdapter.toJson(writer, value_.recommended)
    writer.endObject()
  }

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Soil").append(')') }
}
