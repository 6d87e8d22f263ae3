package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [Image], reading and writing the "license" and "url" fields.
 */
class ImageJsonAdapter(moshi: Moshi) : JsonAdapter<Image>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("license", "url")

  /**
   * One String adapter reads both license and url; a JSON number or object in either fails there.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "license")

  @Volatile
  private var constructorRef: Constructor<Image>? = null

  override fun fromJson(reader: JsonReader): Image {
    var license: String? = null
    var url: String? = null
    // Bit 0 is "license" and bit 1 is "url"; starting at -1 assumes every parameter is missing.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          license = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
      }
    }
    reader.endObject()
    @Suppress("DEPRECATION")
    return if (mask0 == 0xfffffffc.toInt()) {
      Image(
          license = license,
          url = url
      )
    } else {
      // Resolved once and cached; newInstance wraps any constructor exception in
      // InvocationTargetException.
      val constructorRef = this.constructorRef ?: Image::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      constructorRef.newInstance(
          license,
          url,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Image?) {
    if (value_ == null) {
      // A null Image is rejected here; wrap with nullSafe() to emit JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("license")
    nullableStringAdapter.toJson(writer, value_.license)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(Image)") }
}
