package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [ImageAnalysisData], reading and writing the "data" and "status" fields.
 */
class ImageAnalysisDataJsonAdapter(moshi: Moshi) : JsonAdapter<ImageAnalysisData>() {
  /**
   * Options hold the JSON names, so the first option is "data" rather than the property name.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("data", "status")

  /**
   * The last argument is the property name, used when reporting errors, not the JSON key.
   */
  private val nullableAnalysisDataAdapter: JsonAdapter<AnalysisData?> =
      moshi.adapter(AnalysisData::class.java, emptySet(), "analysisData")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

  @Volatile
  private var constructorRef: Constructor<ImageAnalysisData>? = null

  override fun fromJson(reader: JsonReader): ImageAnalysisData {
    var analysisData: AnalysisData? = null
    var status: Int? = null
    // Bit 0 marks "data" as read and bit 1 "status"; duplicate keys just overwrite the value and
    // clear the same bit again.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          // Unrecognised keys are consumed whole, including nested objects, keeping the reader
          // aligned for the next name.
          reader.skipValue()
        }
        0 -> {
          analysisData = nullableAnalysisDataAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          status = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
      }
    }
    reader.endObject()
    @Suppress("DEPRECATION")
    return if (mask0 == 0xfffffffc.toInt()) {
      ImageAnalysisData(
          analysisData = analysisData,
          status = status
      )
    } else {
      // The marker parameter tells this constructor apart from the primary one; the mask makes
      // Kotlin apply defaults for keys never read.
      val constructorRef = this.constructorRef ?:
          ImageAnalysisData::class.java.getDeclaredConstructor(AnalysisData::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return constructorRef.newInstance(analysisData, status, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ImageAnalysisData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The key written is "data", matching what fromJson reads, so output round-trips.
    writer.name("data")
    nullableAnalysisDataAdapter.toJson(writer, value_.analysisData)
    writer.name("status")
    nullableIntAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(ImageAnalysisData)") }
}
