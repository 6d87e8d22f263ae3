package com.zenmetix.android.feature.select.data.model.response.paintconfigurator

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes a PaintProperty; both fields are required, so a missing or null value fails the
 * parse instead of defaulting.
 */
class PaintPropertyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaintProperty>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "available")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "available")

  override fun fromJson(reader: JsonReader): PaintProperty {
    var title: String? = null
    var available: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The index follows the order of names in options, so reordering that list breaks the when
      // branches.
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader)
          // An explicit JSON null is rejected here, separately from an absent key, which is caught
          // after the loop.
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
        }
        1 -> {
          available = booleanAdapter.fromJson(reader)
          if (available == null) {
            throw Util.unexpectedNull("available", "available", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key seen twice keeps its last value; a key never seen throws here.
    return PaintProperty(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        available = available ?: throw Util.missingProperty("available", "available", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PaintProperty?) {
    if (value == null) {
      // Null is refused rather than written; nullSafe() wraps this adapter to allow it.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("available")
    booleanAdapter.toJson(writer, value.available)
    writer.endObject()
  }

  /**
   * The capacity 35 is the length of "GeneratedJsonAdapter(PaintProperty)".
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PaintProperty").append(')')
    }
}
