package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [Humidity], reading and writing the "interval" and "need" fields.
 */
class HumidityJsonAdapter(moshi: Moshi) : JsonAdapter<Humidity>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("interval", "need")

  /**
   * Nested values go through whatever adapter the Moshi instance resolves, so their rules apply
   * here too.
   */
  private val nullablePlantIntervalAdapter: JsonAdapter<PlantInterval?> =
      moshi.adapter(PlantInterval::class.java, emptySet(), "interval")

  private val nullablePlantNeedAdapter: JsonAdapter<PlantNeed?> =
      moshi.adapter(PlantNeed::class.java, emptySet(), "need")

  @Volatile
  private var constructorRef: Constructor<Humidity>? = null

  override fun fromJson(reader: JsonReader): Humidity {
    var interval: PlantInterval? = null
    var need: PlantNeed? = null
    // All bits start set; each key read clears its bit, so a set bit means that parameter should
    // take its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped with their values, so extra server fields never fail the
          // parse.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          interval = nullablePlantIntervalAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          need = nullablePlantNeedAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
      }
    }
    reader.endObject()
    @Suppress("DEPRECATION")
    return if (mask0 == 0xfffffffc.toInt()) {
      Humidity(
          interval = interval,
          need = need
      )
    } else {
      // The synthetic defaults constructor takes the mask and a marker; with mask 0xfffffffd,
      // "need" was missing and gets its default.
      val constructorRef = this.constructorRef ?: Humidity::class.java.getDeclaredConstructor(PlantInterval::class.java, PlantNeed::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      constructorRef.newInstance(
          interval,
          need,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Humidity?) {
    // The adapter never writes null itself; callers wanting that must use nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Null properties are still written as the key with null, not omitted.
    writer.name("interval")
    nullablePlantIntervalAdapter.toJson(writer, value_.interval)
    writer.name("need")
    nullablePlantNeedAdapter.toJson(writer, value_.need)
    writer.endObject()
  }

  override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(Humidity)") }
}
