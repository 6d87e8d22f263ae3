package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [Ideal], reading and writing the "max" and "min" fields.
 */
class IdealJsonAdapter(moshi: Moshi) : JsonAdapter<Ideal>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("max", "min")

  /**
   * One adapter serves both max and min since they share the type; a non-integer number fails
   * inside it.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "max")

  @Volatile
  private var constructorRef: Constructor<Ideal>? = null

  override fun fromJson(reader: JsonReader): Ideal {
    var max: Int? = null
    var min: Int? = null
    // Bit 0 tracks "max" and bit 1 "min"; a cleared bit means the key was seen, even when its
    // value was null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          max = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          min = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
      }
    }
    reader.endObject()
    @Suppress("DEPRECATION")
    return if (mask0 == 0xfffffffc.toInt()) {
      Ideal(
          max = max,
          min = min
      )
    } else {
      // Parameter types must match the synthetic constructor exactly: two boxed Integers, the
      // primitive mask, then the marker.
      val constructorRef = this.constructorRef ?: Ideal::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      constructorRef.newInstance(
          max,
          min,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Ideal?) {
    // Throws rather than writing null so a null value is caught unless nullSafe() wraps this
    // adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("max")
    nullableIntAdapter.toJson(writer, value_.max)
    writer.name("min")
    nullableIntAdapter.toJson(writer, value_.min)
    writer.endObject()
  }

  override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(Ideal)") }
}
