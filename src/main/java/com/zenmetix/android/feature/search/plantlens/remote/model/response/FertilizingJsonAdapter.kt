package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FertilizingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Fertilizing>() {
  /**
   * Index 0 maps to interval and 1 to need; reordering breaks the mask bits below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("interval", "need")

  private val nullablePlantIntervalAdapter: JsonAdapter<PlantInterval?> =
      moshi.adapter(PlantInterval::class.java, emptySet(), "interval")

  private val nullablePlantNeedAdapter: JsonAdapter<PlantNeed?> =
      moshi.adapter(PlantNeed::class.java, emptySet(), "need")

  @Volatile
  private var constructorRef: Constructor<Fertilizing>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Fertilizing)"

  override fun fromJson(reader: JsonReader): Fertilizing {
    var interval: PlantInterval? = null
    var need: PlantNeed? = null
    // Bit 1 tracks interval and bit 2 tracks need; a set bit means that key never appeared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          interval = nullablePlantIntervalAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          need = nullablePlantNeedAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
      }
    }
    reader.endObject()
    // Every field was read; otherwise the still-set bits tell the default constructor which to fill in.
    if (mask0 == 0xFFFFFFFC.toInt()) {
      return Fertilizing(
          interval,
          need
      )
    }
    // The reflective lookup needs the two property types, the Int mask and the marker type in that
    // order.
    val localConstructor: Constructor<Fertilizing> = this.constructorRef ?:
        Fertilizing::class.java.getDeclaredConstructor(PlantInterval::class.java,
        PlantNeed::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        interval,
        need,
        mask0,
        null
    )
  }

  /**
   * Writes both keys each time; a null value is handed to the nested adapter rather than omitted.
   */
  override fun toJson(writer: JsonWriter, value_: Fertilizing?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("interval")
    nullablePlantIntervalAdapter.toJson(writer, value_.interval)
    writer.name("need")
    nullablePlantNeedAdapter.toJson(writer, value_.need)
    writer.endObject()
  }
}
