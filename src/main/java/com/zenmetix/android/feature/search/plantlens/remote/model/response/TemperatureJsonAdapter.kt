package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Adapter for Temperature. Bits 0, 1 and 2 of the mask stand for "ideal", "indoorMonths" and
 * "outdoorMonthsInPot".
 */
class TemperatureJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Temperature>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ideal", "indoorMonths",
      "outdoorMonthsInPot")

  private val nullableIdealAdapter: JsonAdapter<Ideal?> = moshi.adapter(Ideal::class.java,
      emptySet(), "ideal")

  /**
   * The element type is the boxed Integer, because the list elements may be null. Both month lists
   * use this one adapter.
   */
  private val nullableListOfNullableIntAdapter: JsonAdapter<List<Int?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Int::class.javaObjectType), emptySet(), "indoorMonths")

  @Volatile
  private var constructorRef: Constructor<Temperature>? = null

  override fun fromJson(reader: JsonReader): Temperature {
    // Each field read clears its own bit. For example, reading only "ideal" leaves 0xfffffffe,
    // which sends construction down the default path.
    var mask0 = -1
    var ideal: Ideal? = null
    var indoorMonths: List<Int?>? = null
    var outdoorMonthsInPot: List<Int?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          ideal = nullableIdealAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          indoorMonths = nullableListOfNullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          outdoorMonthsInPot = nullableListOfNullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means all three low bits are cleared, so every field was present.
    return if (mask0 == 0xfffffff8.toInt()) {
      Temperature(
        ideal = ideal,
        indoorMonths = indoorMonths,
        outdoorMonthsInPot = outdoorMonthsInPot
      )
    } else {
      // The parameter types must follow the constructor order: Ideal, List, List, the mask, then
      // the marker. A change to the Temperature fields must be mirrored here.
      val localConstructor: Constructor<Temperature> = this.constructorRef ?:
          Temperature::class.java.getDeclaredConstructor(Ideal::class.java, List::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          ideal,
          indoorMonths,
          outdoorMonthsInPot,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all three keys every time, including nulls, in the same order as the options.
   */
  override fun toJson(writer: JsonWriter, value_: Temperature?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ideal")
    nullableIdealAdapter.toJson(writer, value_.ideal)
    writer.name("indoorMonths")
    nullableListOfNullableIntAdapter.toJson(writer, value_.indoorMonths)
    writer.name("outdoorMonthsInPot")
    nullableListOfNullableIntAdapter.toJson(writer, value_.outdoorMonthsInPot)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Temperature").append(')') }
}
