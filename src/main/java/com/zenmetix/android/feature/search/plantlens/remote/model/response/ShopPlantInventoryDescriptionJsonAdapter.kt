package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ShopPlantInventoryDescriptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShopPlantInventoryDescription>() {
  /**
   * Index 0 is message, 1 is status; selectName returns these positions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  @Volatile
  private var constructorRef: Constructor<ShopPlantInventoryDescription>? = null

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("ShopPlantInventoryDescription").append(')') }

  public override fun fromJson(reader: JsonReader): ShopPlantInventoryDescription? {
    var localMessage: String? = null
    var localStatus: String? = null
    // Bit 0 tracks message and bit 1 tracks status; a set bit means the key was absent and its
    // default applies.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          localMessage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          localStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
      }
    }
    reader.endObject()
    // -4 means both low bits cleared, for example -1 and not 1, then and not 2, so every value
    // came from JSON.
    return if (mask0 == -4) {
      ShopPlantInventoryDescription(
        localMessage,
        localStatus
      )
    } else {
      // The defaults constructor is looked up reflectively once and kept in the volatile field for
      // later calls.
      val localConstructor: Constructor<ShopPlantInventoryDescription> = this.constructorRef ?:
          ShopPlantInventoryDescription::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          localMessage,
          localStatus,
          mask0,
          null
      )
    }
  }

  /**
   * Writes both keys even when null, so output always holds message and status.
   */
  public override fun toJson(writer: JsonWriter, value_: ShopPlantInventoryDescription?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
