package com.zenmetix.android.feature.search.plantlens.remote.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ShopPlantItemInventoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShopPlantItemInventory>() {
  private val options: JsonReader.Options = JsonReader.Options.of("inventoryDescription")

  private val nullableShopPlantInventoryDescriptionAdapter: JsonAdapter<ShopPlantInventoryDescription?>
      = moshi.adapter(ShopPlantInventoryDescription::class.java, emptySet(),
      "inventoryDescription")

  @Volatile
  private var constructorRef: Constructor<ShopPlantItemInventory>? = null

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ShopPlantItemInventory").append(')') }

  public override fun fromJson(reader: JsonReader): ShopPlantItemInventory? {
    // With a single field the mask is set directly rather than cleared bit by bit.
    var localInventoryDescription: ShopPlantInventoryDescription? = null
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
          localInventoryDescription = nullableShopPlantInventoryDescriptionAdapter.fromJson(reader)
          // 0xfffffffe is -1 with bit 0 cleared, the same value as mask0 and not 1.
          mask0 = 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // Equal only when the key was read; otherwise mask0 stays -1 and the defaults constructor
    // applies the default.
    return if (mask0 == 0xfffffffe.toInt()) {
      ShopPlantItemInventory(
        localInventoryDescription
      )
    } else {
      // Constructor taking the field, the mask and the marker; cached after the first lookup.
      val localConstructor: Constructor<ShopPlantItemInventory> = this.constructorRef ?:
          ShopPlantItemInventory::class.java.getDeclaredConstructor(ShopPlantInventoryDescription::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          localInventoryDescription,
          mask0,
          null
      )
    }
  }

  /**
   * A null inventoryDescription is written as JSON null, not omitted.
   */
  public override fun toJson(writer: JsonWriter, value_: ShopPlantItemInventory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("inventoryDescription")
    nullableShopPlantInventoryDescriptionAdapter.toJson(writer, value_.inventoryDescription)
    writer.endObject()
  }
}
